// Stand-in for io.realm.RealmConfiguration (realm-android-library): which Realm to open: file path, schema version, migration, modules.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import java.io.File;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final RealmProxyMediator schemaMediator;

    RealmConfiguration(File realmDirectory, String realmFileName, long schemaVersion, RealmMigration migration,
                       RealmProxyMediator schemaMediator) {
        this.realmDirectory = realmDirectory;
        this.realmFileName = realmFileName;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
        this.schemaMediator = schemaMediator;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    /** The mediator of the configured module, or null when none was given (all model classes). */
    RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RealmConfiguration)) return false;
        RealmConfiguration that = (RealmConfiguration) o;
        // Compares only the path, schema version and migration. Realm's own equals also weighs its
        // other settings, such as the modules, so two configurations that differ only by module
        // count as equal here.
        return schemaVersion == that.schemaVersion && getPath().equals(that.getPath())
                && (migration == null ? that.migration == null : migration.equals(that.migration));
    }

    @Override
    public int hashCode() {
        int result = getPath().hashCode();
        result = 31 * result + (int) (schemaVersion ^ (schemaVersion >>> 32));
        result = 31 * result + (migration != null ? migration.hashCode() : 0);
        return result;
    }

    public static class Builder {
        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private RealmProxyMediator mediator;

        public Builder() {
            this(BaseRealm.applicationContext);
        }

        Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        /**
         * Limits the Realm to the classes of a @RealmModule. Its mediator is the generated class
         * io.realm.&lt;ModuleName&gt;Mediator.
         */
        public Builder modules(Object baseModule) {
            // Accepts one module and does not check that it carries @RealmModule. Realm's modules
            // also takes extra modules and rejects an unannotated one with
            // IllegalArgumentException.
            String mediatorName = "io.realm." + baseModule.getClass().getSimpleName() + "Mediator";
            try {
                java.lang.reflect.Constructor<?> ctor = Class.forName(mediatorName).getDeclaredConstructor();
                ctor.setAccessible(true);
                this.mediator = (RealmProxyMediator) ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not find " + mediatorName, e);
            }
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory, fileName, schemaVersion, migration, mediator);
        }
    }
}
