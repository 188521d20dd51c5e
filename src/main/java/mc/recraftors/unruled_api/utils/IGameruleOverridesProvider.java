package mc.recraftors.unruled_api.utils;

import mc.recraftors.unruled_api.rules.OverridesManager;

/**
 * Class used to provide overrides from interface
 */
public interface IGameruleOverridesProvider {
    /**
     * get overrides
     * @return instance of {@link OverridesManager}
     */
    OverridesManager unruled_getOverridesManager();
}
