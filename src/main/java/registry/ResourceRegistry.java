/*
 * Process-wide static map from string keys to RegistryEntry values, open to concurrent access.
 */
package registry;

import java.util.concurrent.ConcurrentHashMap;

import entries.RegistryEntry;

public final class ResourceRegistry {

    public static final ConcurrentHashMap<String, RegistryEntry> cache = new ConcurrentHashMap<>();
}
