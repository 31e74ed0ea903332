/*
 * Routes every Realm model operation for the six contact entity classes (SyncTs, Employee,
 * EmpKeywords, DeptKeywords, Department, Chunk) to the matching per-class proxy. Each public
 * method works out the model class from a class argument, an object's runtime class, or a simple
 * class name. It then compares that class against the six entities in a fixed chain and calls the
 * matching proxy's static method or constructor. A class outside the six ends in the base class's
 * missing-proxy exception. The only state is the immutable set of model classes; newInstance also
 * fills and clears the shared object context around each proxy it constructs.
 */
package io.realm;

import android.util.JsonReader;

import com.fenlarex.jalvitro.contacts.core.entities.Chunk;
import com.fenlarex.jalvitro.contacts.core.entities.Department;
import com.fenlarex.jalvitro.contacts.core.entities.DeptKeywords;
import com.fenlarex.jalvitro.contacts.core.entities.EmpKeywords;
import com.fenlarex.jalvitro.contacts.core.entities.Employee;
import com.fenlarex.jalvitro.contacts.core.entities.SyncTs;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class ContactsModuleMediator
        extends RealmProxyMediator
{
    /**
     * Fixed set of the six model classes this module exposes; built once in the static block and
     * never changed after that.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    
    static
    {
        // The initial capacity of 6 matches the six classes added below; the set is wrapped as
        // unmodifiable so callers of getModelClasses cannot add or remove entries.
        final HashSet<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(6);
        set.add(SyncTs.class);
        set.add(Employee.class);
        set.add(EmpKeywords.class);
        set.add(DeptKeywords.class);
        set.add(Department.class);
        set.add(Chunk.class);
        MODEL_CLASSES = Collections.unmodifiableSet( (Set<? extends Class<? extends RealmModel>>)set );
    }
    
    /**
     * Copies obj into realm, or updates the existing row when update is true, and returns the
     * managed result cast back to the caller's type. The map records objects already copied in
     * this call, so repeated references are reused instead of copied again; the import flags are
     * passed through unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate( final Realm realm, final E obj, final boolean update, final Map<RealmModel, RealmObjectProxy> map, final Set<ImportFlag> set ) {
        // A managed object is a proxy subclass of its model, so its superclass is the model class;
        // an unmanaged object already is the model class. Without this step a proxy would match
        // none of the six checks and reach the exception.
        Class modelClass;
        if ( obj instanceof RealmObjectProxy ) {
            modelClass = obj.getClass().getSuperclass();
        }
        else {
            modelClass = obj.getClass();
        }
        // Nested negative checks: each failed match falls one level deeper, and only a class that
        // is none of the six reaches the throw at the innermost level.
        if ( !modelClass.equals( SyncTs.class ) ) {
            if ( !modelClass.equals( Employee.class ) ) {
                if ( !modelClass.equals( EmpKeywords.class ) ) {
                    if ( !modelClass.equals( DeptKeywords.class ) ) {
                        if ( !modelClass.equals( Department.class ) ) {
                            if ( modelClass.equals( Chunk.class ) ) {
                                // Each branch fetches that class's column info from the realm's
                                // schema and casts it to the proxy's own column-info type before
                                // delegating.
                                return (E)modelClass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.copyOrUpdate( realm, (com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.ChunkColumnInfo)realm.getSchema().getColumnInfo( (Class)Chunk.class ), (Chunk)obj, update, map, set ) );
                            }
                            throw getMissingProxyClassException( modelClass );
                        }
                        return (E)modelClass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.copyOrUpdate( realm, (com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.DepartmentColumnInfo)realm.getSchema().getColumnInfo( (Class)Department.class ), (Department)obj, update, map, set ) );
                    }
                    else
                        return (E)modelClass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.copyOrUpdate( realm, (com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.DeptKeywordsColumnInfo)realm.getSchema().getColumnInfo( (Class)DeptKeywords.class ), (DeptKeywords)obj, update, map, set ) );
                }else
                    return (E)modelClass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.copyOrUpdate( realm, (com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.EmpKeywordsColumnInfo)realm.getSchema().getColumnInfo( (Class)EmpKeywords.class ), (EmpKeywords)obj, update, map, set ) );
            }else
                return (E)modelClass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.copyOrUpdate( realm, (com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.EmployeeColumnInfo)realm.getSchema().getColumnInfo( (Class)Employee.class ), (Employee)obj, update, map, set ) );
        }else
            return (E)modelClass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.copyOrUpdate( realm, (com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.SyncTsColumnInfo)realm.getSchema().getColumnInfo( (Class)SyncTs.class ), (SyncTs)obj, update, map, set ) );
    }

    /**
     * Holds no state of its own; all lookups go through the static proxy methods and the static
     * class set.
     */
    public ContactsModuleMediator() {
        super();
    }
    
    /**
     * Builds the column info for one model class from the schema info, using that class's proxy.
     */
    @Override
    public ColumnInfo createColumnInfo( final Class<? extends RealmModel> clazz, final OsSchemaInfo osSchemaInfo ) {
        // Runs the base class's check before any dispatch; a class that passes but is none of the
        // six still ends in the missing-proxy exception below.
        checkClass( clazz );
        if ( clazz.equals( SyncTs.class ) ) {
            return (ColumnInfo)com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.createColumnInfo( osSchemaInfo );
        }
        if ( clazz.equals( Employee.class ) ) {
            return (ColumnInfo)com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.createColumnInfo( osSchemaInfo );
        }
        if ( clazz.equals( EmpKeywords.class ) ) {
            return (ColumnInfo)com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.createColumnInfo( osSchemaInfo );
        }
        if ( clazz.equals( DeptKeywords.class ) ) {
            return (ColumnInfo)com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.createColumnInfo( osSchemaInfo );
        }
        if ( clazz.equals( Department.class ) ) {
            return (ColumnInfo)com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.createColumnInfo( osSchemaInfo );
        }
        if ( clazz.equals( Chunk.class ) ) {
            return (ColumnInfo)com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.createColumnInfo( osSchemaInfo );
        }
        throw getMissingProxyClassException( clazz );
    }
    
    /**
     * Always takes the superclass of obj, so obj must be a managed proxy. An unmanaged model's
     * superclass is not one of the six, so such an object ends in the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy( final E obj, final int maxDepth, final Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map ) {
        final Class<? extends RealmModel> superclass = (Class<? extends RealmModel>)obj.getClass().getSuperclass();
        if ( superclass.equals( SyncTs.class ) ) {
            // Every call starts the copy at depth 0 and passes maxDepth through to the proxy; the
            // map lets an object reached twice map to one detached copy.
            return (E)superclass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.createDetachedCopy( (SyncTs)obj, 0, maxDepth, map ) );
        }
        if ( superclass.equals( Employee.class ) ) {
            return (E)superclass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.createDetachedCopy( (Employee)obj, 0, maxDepth, map ) );
        }
        if ( superclass.equals( EmpKeywords.class ) ) {
            return (E)superclass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.createDetachedCopy( (EmpKeywords)obj, 0, maxDepth, map ) );
        }
        if ( superclass.equals( DeptKeywords.class ) ) {
            return (E)superclass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.createDetachedCopy( (DeptKeywords)obj, 0, maxDepth, map ) );
        }
        if ( superclass.equals( Department.class ) ) {
            return (E)superclass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.createDetachedCopy( (Department)obj, 0, maxDepth, map ) );
        }
        if ( superclass.equals( Chunk.class ) ) {
            return (E)superclass.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.createDetachedCopy( (Chunk)obj, 0, maxDepth, map ) );
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)superclass );
    }
    
    /**
     * Builds an object of the requested class from a JSONObject, with the update flag passed
     * through to the proxy. The class is chosen by the clazz argument and not by the JSON content,
     * and JSONException from the proxy reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject( final Class<E> clazz, final Realm realm, final JSONObject jsonObject, final boolean update ) throws JSONException {
        checkClass( clazz );
        if ( clazz.equals( SyncTs.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.createOrUpdateUsingJsonObject( realm, jsonObject, update ) );
        }
        if ( clazz.equals( Employee.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.createOrUpdateUsingJsonObject( realm, jsonObject, update ) );
        }
        if ( clazz.equals( EmpKeywords.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.createOrUpdateUsingJsonObject( realm, jsonObject, update ) );
        }
        if ( clazz.equals( DeptKeywords.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.createOrUpdateUsingJsonObject( realm, jsonObject, update ) );
        }
        if ( clazz.equals( Department.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.createOrUpdateUsingJsonObject( realm, jsonObject, update ) );
        }
        if ( clazz.equals( Chunk.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.createOrUpdateUsingJsonObject( realm, jsonObject, update ) );
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)clazz );
    }
    
    /**
     * Reads one object of the requested class from a streaming JsonReader. The reader is handed
     * straight to the proxy, and any IOException it raises reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream( final Class<E> clazz, final Realm realm, final JsonReader jsonReader ) throws IOException {
        checkClass( clazz );
        if ( clazz.equals( SyncTs.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.createUsingJsonStream( realm, jsonReader ) );
        }
        if ( clazz.equals( Employee.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.createUsingJsonStream( realm, jsonReader ) );
        }
        if ( clazz.equals( EmpKeywords.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.createUsingJsonStream( realm, jsonReader ) );
        }
        if ( clazz.equals( DeptKeywords.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.createUsingJsonStream( realm, jsonReader ) );
        }
        if ( clazz.equals( Department.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.createUsingJsonStream( realm, jsonReader ) );
        }
        if ( clazz.equals( Chunk.class ) ) {
            return (E)clazz.cast( (Object)com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.createUsingJsonStream( realm, jsonReader ) );
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)clazz );
    }
    
    /**
     * Maps a simple class name back to its model class and is the inverse of
     * getSimpleClassNameImpl. For example "Employee" gives Employee.class, so the two string
     * tables must be changed together. A name that is not one of the six throws.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl( final String className ) {
        checkClassName( className );
        // Exact, case-sensitive match on the simple name with no package prefix, so "employee" or
        // a fully qualified name will not match.
        if ( className.equals( "SyncTs" ) ) {
            return (Class<? extends RealmModel>)SyncTs.class;
        }
        if ( className.equals( "Employee" ) ) {
            return (Class<? extends RealmModel>)Employee.class;
        }
        if ( className.equals( "EmpKeywords" ) ) {
            return (Class<? extends RealmModel>)EmpKeywords.class;
        }
        if ( className.equals( "DeptKeywords" ) ) {
            return (Class<? extends RealmModel>)DeptKeywords.class;
        }
        if ( className.equals( "Department" ) ) {
            return (Class<? extends RealmModel>)Department.class;
        }
        if ( className.equals( "Chunk" ) ) {
            return (Class<? extends RealmModel>)Chunk.class;
        }
        throw getMissingProxyClassException( className );
    }
    
    /**
     * Builds a new map on every call, holding one expected schema entry per model class and taken
     * from each proxy. Nothing is cached here, and callers may change the returned map without
     * touching this class.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        final HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> hashMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>( 6 );
        hashMap.put( SyncTs.class, com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.getExpectedObjectSchemaInfo() );
        hashMap.put( Employee.class, com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.getExpectedObjectSchemaInfo() );
        hashMap.put( EmpKeywords.class, com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.getExpectedObjectSchemaInfo() );
        hashMap.put( DeptKeywords.class, com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.getExpectedObjectSchemaInfo() );
        hashMap.put( Department.class, com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.getExpectedObjectSchemaInfo() );
        hashMap.put( Chunk.class, com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.getExpectedObjectSchemaInfo() );
        return hashMap;
    }
    
    /**
     * Returns the shared unmodifiable set; calls that try to change it throw instead of altering
     * the module.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return ContactsModuleMediator.MODEL_CLASSES;
    }
    
    /**
     * Maps a model class to the simple name used by getClazzImpl. For example Department.class
     * gives "Department".
     */
    @Override
    public String getSimpleClassNameImpl( final Class<? extends RealmModel> clazz ) {
        checkClass( clazz );
        if ( clazz.equals( SyncTs.class ) ) {
            return "SyncTs";
        }
        if ( clazz.equals( Employee.class ) ) {
            return "Employee";
        }
        if ( clazz.equals( EmpKeywords.class ) ) {
            return "EmpKeywords";
        }
        if ( clazz.equals( DeptKeywords.class ) ) {
            return "DeptKeywords";
        }
        if ( clazz.equals( Department.class ) ) {
            return "Department";
        }
        if ( clazz.equals( Chunk.class ) ) {
            return "Chunk";
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)clazz );
    }
    
    /**
     * True for four of the six classes: SyncTs, Employee, Department and Chunk. EmpKeywords and
     * DeptKeywords give false. isAssignableFrom also accepts proxy subclasses, so a managed
     * Employee's runtime class returns true. There is no checkClass call, so an unknown class
     * returns false instead of throwing.
     */
    @Override
    public boolean hasPrimaryKeyImpl( final Class<? extends RealmModel> clazz ) {
        return SyncTs.class.isAssignableFrom( clazz ) || Employee.class.isAssignableFrom( clazz ) || Department.class.isAssignableFrom( clazz ) || Chunk.class.isAssignableFrom( clazz );
    }
    
    /**
     * Every one of the six classes gives false, so none of them is embedded. Only a class outside
     * the six throws, which keeps unknown classes distinct from non-embedded ones.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded( final Class<E> clazz ) {
        if ( clazz.equals( SyncTs.class ) ) {
            return false;
        }
        if ( clazz.equals( Employee.class ) ) {
            return false;
        }
        if ( clazz.equals( EmpKeywords.class ) ) {
            return false;
        }
        if ( clazz.equals( DeptKeywords.class ) ) {
            return false;
        }
        if ( clazz.equals( Department.class ) ) {
            return false;
        }
        if ( clazz.equals( Chunk.class ) ) {
            return false;
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)clazz );
    }
    
    /**
     * Creates the proxy instance for a row. The realm, row, column info, default-value flag and
     * list are placed into the shared object context before the constructor runs, so they are
     * available while the proxy is built.
     */
    @Override
    public <E extends RealmModel> E newInstance( final Class<E> clazz, final Object baseRealm, final Row row, final ColumnInfo columnInfo, final boolean acceptDefaultValue, final List<String> list ) {
        // The context object is fetched once and reused for set and clear, so both act on the same
        // instance.
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        try {
            // Set before checkClass on purpose, so the finally block below has something to clear
            // on every path, including when the check throws.
            realmObjectContext.set( (BaseRealm)baseRealm, row, columnInfo, acceptDefaultValue, list );
            checkClass( clazz );
            if ( clazz.equals( SyncTs.class ) ) {
                return (E)clazz.cast( (Object)new com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy() );
            }
            if ( clazz.equals( Employee.class ) ) {
                return (E)clazz.cast( (Object)new com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy() );
            }
            if ( clazz.equals( EmpKeywords.class ) ) {
                return (E)clazz.cast( (Object)new com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy() );
            }
            if ( clazz.equals( DeptKeywords.class ) ) {
                return (E)clazz.cast( (Object)new com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy() );
            }
            if ( clazz.equals( Department.class ) ) {
                return (E)clazz.cast( (Object)new com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy() );
            }
            if ( clazz.equals( Chunk.class ) ) {
                return (E)clazz.cast( (Object)new com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy() );
            }
            throw getMissingProxyClassException( (Class<? extends RealmModel>)clazz );
        }
        finally {
            // Runs on success and on every exception, so the row and realm from this call are not
            // left in the context for the next proxy built with it.
            realmObjectContext.clear();
        }
    }
    
    /**
     * Always true; the mediator reports this flag to Realm as a constant and does no check of its
     * own.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
    
    /**
     * No model class in this module is embedded, so this never updates anything. A known class
     * throws the not-embedded exception with its fully qualified name, and an unknown class throws
     * the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject( final Realm realm, final E unmanagedObject, final E managedObject, final Map<RealmModel, RealmObjectProxy> map, final Set<ImportFlag> set ) {
        // The class comes from managedObject's superclass, so it must be a proxy; unmanagedObject
        // is not used to pick the class.
        final Class<? extends RealmModel> superclass = (Class<? extends RealmModel>)managedObject.getClass().getSuperclass();
        if ( superclass.equals( SyncTs.class ) ) {
            throw getNotEmbeddedClassException( "com.fenlarex.jalvitro.contacts.core.entities.SyncTs" );
        }
        if ( superclass.equals( Employee.class ) ) {
            throw getNotEmbeddedClassException( "com.fenlarex.jalvitro.contacts.core.entities.Employee" );
        }
        if ( superclass.equals( EmpKeywords.class ) ) {
            throw getNotEmbeddedClassException( "com.fenlarex.jalvitro.contacts.core.entities.EmpKeywords" );
        }
        if ( superclass.equals( DeptKeywords.class ) ) {
            throw getNotEmbeddedClassException( "com.fenlarex.jalvitro.contacts.core.entities.DeptKeywords" );
        }
        if ( superclass.equals( Department.class ) ) {
            throw getNotEmbeddedClassException( "com.fenlarex.jalvitro.contacts.core.entities.Department" );
        }
        if ( superclass.equals( Chunk.class ) ) {
            throw getNotEmbeddedClassException( "com.fenlarex.jalvitro.contacts.core.entities.Chunk" );
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)superclass );
    }
    
    /**
     * Inserts one object without checking for an existing primary key and returns the long the
     * proxy's insert returns. The map collects inserted objects with their Long values across the
     * call, so linked objects already written are not written again.
     */
    @Override
    public long insert( final Realm realm, final RealmModel realmModel, final Map<RealmModel, Long> map ) {
        // Same proxy-or-model resolution as copyOrUpdate: proxies use their superclass and plain
        // models use their own class.
        Class modelClass;
        if ( realmModel instanceof RealmObjectProxy ) {
            modelClass = realmModel.getClass().getSuperclass();
        }
        else {
            modelClass = realmModel.getClass();
        }
        if ( modelClass.equals( SyncTs.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.insert( realm, (SyncTs)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( Employee.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.insert( realm, (Employee)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( EmpKeywords.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.insert( realm, (EmpKeywords)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( DeptKeywords.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.insert( realm, (DeptKeywords)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( Department.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.insert( realm, (Department)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( Chunk.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.insert( realm, (Chunk)realmModel, (Map<RealmModel, Long>)map );
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)modelClass );
    }
    
    /**
     * Like the single-object insert, but delegates to each proxy's insertOrUpdate, which may
     * update an existing row instead of adding one; it returns the proxy's long result.
     */
    @Override
    public long insertOrUpdate( final Realm realm, final RealmModel realmModel, final Map<RealmModel, Long> map ) {
        Class modelClass;
        if ( realmModel instanceof RealmObjectProxy ) {
            modelClass = realmModel.getClass().getSuperclass();
        }
        else {
            modelClass = realmModel.getClass();
        }
        if ( modelClass.equals( SyncTs.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.insertOrUpdate( realm, (SyncTs)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( Employee.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.insertOrUpdate( realm, (Employee)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( EmpKeywords.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.insertOrUpdate( realm, (EmpKeywords)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( DeptKeywords.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.insertOrUpdate( realm, (DeptKeywords)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( Department.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.insertOrUpdate( realm, (Department)realmModel, (Map<RealmModel, Long>)map );
        }
        if ( modelClass.equals( Chunk.class ) ) {
            return com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.insertOrUpdate( realm, (Chunk)realmModel, (Map<RealmModel, Long>)map );
        }
        throw getMissingProxyClassException( (Class<? extends RealmModel>)modelClass );
    }
    
    /**
     * Bulk insert of a collection. An empty collection does nothing. Otherwise the first element's
     * class decides which proxy handles every element, so the collection is expected to hold a
     * single model type.
     */
    @Override
    public void insert( final Realm realm, final Collection<? extends RealmModel> collection ) {
        final Iterator<RealmModel> iterator = (Iterator<RealmModel>)collection.iterator();
        // The raw map is sized to the collection and shared between the first single insert and
        // the bulk call below. Objects already inserted stay known for the whole batch.
        final HashMap map = new HashMap( collection.size() );
        if ( iterator.hasNext() ) {
            // Only the first element is inspected. Example: for [e1, e2, e3], all of them
            // Employee, e1 fixes the class as Employee and is inserted on its own.
            final RealmModel realmModel = iterator.next();
            Class modelClass;
            if ( realmModel instanceof RealmObjectProxy ) {
                modelClass = realmModel.getClass().getSuperclass();
            }
            else {
                modelClass = realmModel.getClass();
            }
            if ( modelClass.equals( SyncTs.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.insert( realm, (SyncTs)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( Employee.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.insert( realm, (Employee)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( EmpKeywords.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.insert( realm, (EmpKeywords)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( DeptKeywords.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.insert( realm, (DeptKeywords)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( Department.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.insert( realm, (Department)realmModel, (Map<RealmModel, Long>)map );
            }
            else {
                // Chunk is the final known class, so anything else throws here before any further
                // element is read.
                if ( !modelClass.equals( Chunk.class ) ) {
                    throw getMissingProxyClassException( (Class<? extends RealmModel>)modelClass );
                }
                com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.insert( realm, (Chunk)realmModel, (Map<RealmModel, Long>)map );
            }
            // After the first element the iterator points at e2, and the same iterator is handed
            // to the proxy's iterator-based insert, which goes on with e2 and e3. With a single
            // element this test is false and only the one insert runs.
            if ( iterator.hasNext() ) {
                if ( modelClass.equals( SyncTs.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.insert( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( Employee.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.insert( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( EmpKeywords.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.insert( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( DeptKeywords.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.insert( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( Department.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.insert( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else {
                    if ( !modelClass.equals( Chunk.class ) ) {
                        throw getMissingProxyClassException( (Class<? extends RealmModel>)modelClass );
                    }
                    // The class test is repeated here rather than reused from the block above, so
                    // the two chains must list the same six classes in step.
                    com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.insert( realm, (Iterator<? extends RealmModel>)iterator, (Map<RealmModel, Long>)map );
                }
            }
        }
    }
    
    /**
     * Bulk insert-or-update with the same structure as the bulk insert: nothing happens for an
     * empty collection, and the first element's class picks the proxy for all of them.
     */
    @Override
    public void insertOrUpdate( final Realm realm, final Collection<? extends RealmModel> collection ) {
        final Iterator<RealmModel> iterator = (Iterator<RealmModel>)collection.iterator();
        // One map, sized to the collection, is shared across the whole batch, so objects already
        // handled are seen by both the single call and the iterator call.
        final HashMap map = new HashMap( collection.size() );
        if ( iterator.hasNext() ) {
            // Example: for [c1, c2], both Chunk, c1 goes through the single insertOrUpdate, and
            // the iterator, now at c2, goes to Chunk's iterator-based insertOrUpdate.
            final RealmModel realmModel = iterator.next();
            Class modelClass;
            if ( realmModel instanceof RealmObjectProxy ) {
                modelClass = realmModel.getClass().getSuperclass();
            }
            else {
                modelClass = realmModel.getClass();
            }
            if ( modelClass.equals( SyncTs.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.insertOrUpdate( realm, (SyncTs)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( Employee.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.insertOrUpdate( realm, (Employee)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( EmpKeywords.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.insertOrUpdate( realm, (EmpKeywords)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( DeptKeywords.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.insertOrUpdate( realm, (DeptKeywords)realmModel, (Map<RealmModel, Long>)map );
            }
            else if ( modelClass.equals( Department.class ) ) {
                com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.insertOrUpdate( realm, (Department)realmModel, (Map<RealmModel, Long>)map );
            }
            else {
                // A first element of any class outside the six throws here before any row is
                // written.
                if ( !modelClass.equals( Chunk.class ) ) {
                    throw getMissingProxyClassException( (Class<? extends RealmModel>)modelClass );
                }
                com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.insertOrUpdate( realm, (Chunk)realmModel, (Map<RealmModel, Long>)map );
            }
            // A one-element collection stops here after the single call, because the iterator is
            // already exhausted.
            if ( iterator.hasNext() ) {
                if ( modelClass.equals( SyncTs.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_SyncTsRealmProxy.insertOrUpdate( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( Employee.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_EmployeeRealmProxy.insertOrUpdate( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( EmpKeywords.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_EmpKeywordsRealmProxy.insertOrUpdate( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( DeptKeywords.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_DeptKeywordsRealmProxy.insertOrUpdate( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else if ( modelClass.equals( Department.class ) ) {
                    com_fenlarex_jalvitro_contacts_core_entities_DepartmentRealmProxy.insertOrUpdate( realm, iterator, (Map<RealmModel, Long>)map );
                }
                else {
                    if ( !modelClass.equals( Chunk.class ) ) {
                        throw getMissingProxyClassException( (Class<? extends RealmModel>)modelClass );
                    }
                    // Only the first element's class was checked, so every remaining element
                    // reaches Chunk's iterator insertOrUpdate as a Chunk.
                    com_fenlarex_jalvitro_contacts_core_entities_ChunkRealmProxy.insertOrUpdate( (Realm)realm, (Iterator<? extends RealmModel>)iterator, (Map<RealmModel, Long>)map );
                }
            }
        }
    }
}
