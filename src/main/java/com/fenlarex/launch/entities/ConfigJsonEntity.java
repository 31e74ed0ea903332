/*
 * Realm-stored record holding one configuration JSON string under an integer primary key. Its
 * public getters and setters go through the realmGet$ and realmSet$ accessors, which read and
 * write the plain fields here. Because the accessors are overridable, a RealmObjectProxy subclass
 * can replace them.
 */
package com.fenlarex.launch.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_fenlarex_launch_entities_ConfigJsonEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ConfigJsonEntity extends RealmObject
        implements com_fenlarex_launch_entities_ConfigJsonEntityRealmProxyInterface {

    /**
     * Only a proxy instance gets its object context injected, so a plain instance keeps bare
     * fields.
     */
    public ConfigJsonEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getConfigJson() {
        return realmGet$configJson();
    }

    public void setConfigJson(String configJson) {
        realmSet$configJson(configJson);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$configJson() {
        return configJson;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$configJson(String configJson) {
        this.configJson = configJson;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * As the primary key, each stored record needs a distinct id.
     */
    @PrimaryKey
    private int id;

    private String configJson;
}
