package io.realm;

/**
 * The field accessors of ConfigJsonEntity that its Realm proxy overrides.
 */
public interface com_fenlarex_launch_entities_ConfigJsonEntityRealmProxyInterface {
    String realmGet$configJson();

    int realmGet$id();

    void realmSet$configJson(String configJson);

    void realmSet$id(int id);
}
