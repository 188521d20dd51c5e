// Stand-in for Minecraft's command source.
package net.minecraft.server.command;

public class ServerCommandSource {
}
