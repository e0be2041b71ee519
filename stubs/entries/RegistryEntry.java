// Stand-in for play-services-basement's registry entry: a plain type (only the type is named).
package entries;

public class RegistryEntry {
}
