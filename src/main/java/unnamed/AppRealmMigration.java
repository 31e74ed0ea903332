/*
 * Upgrades a Realm database's schema and data one version at a time, up to the step for version 5.
 * migrate compares oldVersion with each known version in turn and bumps it after each step, so a
 * database at version 1 runs every later step in order. The static helpers are per-row callbacks
 * passed to RealmObjectSchema.transform. Each gets one existing row, plus the DynamicRealm when it
 * must create new rows. The version 1 step moves name search into keyword classes that link back
 * to Employee and Department, and splits the old single timestamp row into several SyncTs rows.
 */
package unnamed;

import com.fenlarex.jalvitro.utils.LogUtil;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import kotlin.Pair;

public class AppRealmMigration implements RealmMigration {
    @Override
    public boolean equals(Object obj) {
        // Any RealmMigration, of any class, counts as equal to this one, so two configurations
        // built with different instances still compare equal.
        if (obj == null) return false;
        return obj instanceof RealmMigration;
    }

    @Override
    public int hashCode() {
        // A fixed hash shared by every instance keeps hashCode consistent with the broad equals
        // above.
        return RealmMigration.class.hashCode();
    }

    /**
     * 每个版本升级写一个 if语句，去做加减字段的操作
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Looked up once and reused by later steps, so the version 4 step still edits Employee.
        // Each is null if the class does not exist.
        RealmObjectSchema employeeSchema = schema.get("Employee");
        RealmObjectSchema departmentSchema = schema.get("Department");
        // DynamicRealm exposes an editable schema.
        if (oldVersion == 1) {
            if (employeeSchema != null) {
                // Indexes on the old Employee name fields are dropped because name search moves to
                // indexed columns on the new EmpKeywords rows. The EmpKeywords class is created
                // before transform runs, because the callback creates rows of that class.
                employeeSchema.removeIndex("deptName");
                employeeSchema.removeIndex("name");
                employeeSchema.removeIndex("pinyin");
                employeeSchema.removeIndex("pinyinShort");

                //派生实体
                schema.create("EmpKeywords")
                        .addRealmObjectField("employee", employeeSchema)
                        .addField("empId", int.class, FieldAttribute.REQUIRED)
                        .addField("nameKeywords", String.class, FieldAttribute.INDEXED)
                        .addField("pinyinKeywords", String.class, FieldAttribute.INDEXED)
                        .addField("shortPinyinKeywords", String.class, FieldAttribute.INDEXED)
                        .addField("startIndex", int.class);
                //添加索引
                employeeSchema.transform(obj -> indexEmployeeKeywords(realm, obj));
            }

            if (departmentSchema != null) {
                // Same as the Employee case: the indexes move onto DeptKeywords, which must exist
                // before its transform fills it.
                departmentSchema.removeIndex("name");
                departmentSchema.removeIndex("pinyin");
                departmentSchema.removeIndex("pinyinShort");

                //派生实体
                schema.create("DeptKeywords")
                        .addRealmObjectField("department", departmentSchema)
                        .addField("deptId", int.class, FieldAttribute.REQUIRED)
                        .addField("nameKeywords", String.class, FieldAttribute.INDEXED)
                        .addField("pinyinKeywords", String.class, FieldAttribute.INDEXED)
                        .addField("shortPinyinKeywords", String.class, FieldAttribute.INDEXED)
                        .addField("startIndex", int.class);

                //添加索引
                departmentSchema.transform(obj -> indexDeptKeywords(realm, obj));
            }

            //删除实体废弃的索引
            schema.remove("DeptSearchKeywords");
            // The old keyword classes are removed only after their replacements are in place.
            schema.remove("EmpSearchKeywords");

            //同步标识
            schema.create("SyncTs")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("timestamp", Long.class, FieldAttribute.REQUIRED);
            //迁移数据
            RealmObjectSchema stsSchema = schema.get("SyncTimestamp");
            // The transform reads the old timestamp fields, so it must run before SyncTimestamp is
            // removed below.
            if (stsSchema != null) {
                stsSchema.transform(obj -> migrateSyncTimestamps(realm, obj));
            }
            //cleanup
            schema.remove("SyncTimestamp");

            // Incrementing lets the next if run in the same call, so the steps chain 1→2→3→4→5.
            oldVersion++;
        }
        if (oldVersion == 2) {
            RealmObjectSchema syncTsSchema = schema.get("SyncTs");
            if (syncTsSchema != null) {
                // Added as required, so the column holds no nulls.
                syncTsSchema.addField("nextId", Long.class, FieldAttribute.REQUIRED);
            }
            oldVersion++;
        }

        if (oldVersion == 3) {
            //添加 jobCode字段
            RealmObjectSchema empKeywords = schema.get("EmpKeywords");
            if (empKeywords != null) {
                // The column must exist before transform writes it. Each row takes its job code
                // from its linked employee.
                empKeywords.addField("empJobCode", String.class, FieldAttribute.INDEXED)
                        .transform(it -> fillEmpJobCode(it));
            }
            oldVersion++;
        }

        if (oldVersion == 4) {
            if (employeeSchema != null) {
                // The order matters: add initial, fill it from pinyinShort while that field still
                // exists, then drop isFrequency.
                employeeSchema.addField("initial", String.class)
                        .transform(obj -> fillInitial(obj))
                        .removeField("isFrequency");
            }
            oldVersion++;
        }

        // The last step, so oldVersion is not incremented.
        if (oldVersion == 5) {
            schema.create("Chunk")
                    .addField("enterpriseId", int.class)
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("chunkDataSize", long.class)
                    .addField("headIdx", int.class)
                    .addField("tailIdx", int.class)
                    .addField("lastModifiedTs", long.class)
                    .addField("ossPath", String.class, FieldAttribute.REQUIRED);
        }
    }

    /**
     * 部门索引: 将每一个部门名称拆分为1~depNameLen个字符的名字，以便加快名称搜索
     */
    public static void indexDeptKeywords(DynamicRealm realm, DynamicRealmObject obj) {
        String depName = obj.getString("name");
        int depId = obj.getInt("deptId");
        int len = depName.length();
        // Builds one keyword row per suffix of the name. For "ABC", s=0,1,2 gives "ABC", "BC", "C"
        // with startIndex 0,1,2, and each row stores the pinyin pair of its suffix. An empty name
        // makes no rows.
        for (int s = 0; s < len; s++) {
            String deptNameWord = depName.substring(s);
            Pair<String, String> pair = PinyinUtils.INSTANCE.toPinyinPair(deptNameWord);
            DynamicRealmObject objWord = realm.createObject("DeptKeywords");
            // The link back to the department lets a keyword hit lead to the full row.
            objWord.setObject("department", obj); //添加 FK
            objWord.setInt("deptId", depId);
            objWord.setInt("startIndex", s);
            objWord.setString("nameKeywords", deptNameWord);
            objWord.setString("pinyinKeywords", pair.getFirst());
            objWord.setString("shortPinyinKeywords", pair.getSecond());
        }
    }

    /**
     * 员工索引: 将每一个员工名称拆分为1~nameLen个字符的名字，以便加快名称搜索
     */
    public static void indexEmployeeKeywords(DynamicRealm realm, DynamicRealmObject obj) {

        String empName = obj.getString("name");
        // The employee id for keyword rows is read from the uid field.
        int empId = obj.getInt("uid");
        int len = empName.length();
        // Same suffix scheme as departments: "AB" yields rows for "AB" (startIndex 0) and "B"
        // (startIndex 1).
        for (int s = 0; s < len; s++) {
            String empNameWord = empName.substring(s);
            Pair<String, String> pair = PinyinUtils.INSTANCE.toPinyinPair(empNameWord);
            DynamicRealmObject objWord = realm.createObject("EmpKeywords");
            objWord.setObject("employee", obj); //添加 FK
            objWord.setInt("empId", empId);
            objWord.setInt("startIndex", s);
            objWord.setString("nameKeywords", empNameWord);
            objWord.setString("pinyinKeywords", pair.getFirst());
            objWord.setString("shortPinyinKeywords", pair.getSecond());
        }
    }

    /**
     * 设置员工的首字母
     */
    public static void fillInitial(DynamicRealmObject empObj) {
        String pinyinShort = empObj.getString("pinyinShort");
        // Only the first letter of the short pinyin is kept, as a one-character string.
        String initial = String.valueOf(PinyinUtils.getFirstLetter(pinyinShort));
        LogUtil.d("initial:" + initial + "--" + pinyinShort);
        empObj.setString("initial", initial);
    }

    /**
     * 从员工对应表获取JobCode
     */
    public static void fillEmpJobCode(DynamicRealmObject empKeywords) {
        DynamicRealmObject emp = empKeywords.getObject("employee");
        // If the keyword row has no linked employee, empJobCode is left unset.
        if (emp != null) {
            empKeywords.setString("empJobCode", emp.getString("jobCode"));
        }
    }

    public static void migrateSyncTimestamps(DynamicRealm realm, DynamicRealmObject stsObj) {
        long s1 = stsObj.getLong("syncDeptsTs");
        long s2 = stsObj.getLong("syncEmpsTs");
        long s3 = stsObj.getLong("syncFreqEmpsTs");
        long s4 = stsObj.getLong("syncDelEmpsTs");
        // The old named timestamps map to SyncTs ids: syncDeptsTs→1, syncEmpsTs→2,
        // syncDelEmpsTs→3, syncFreqEmpsTs→4. Id 5 starts at 0.
        realm.createObject("SyncTs", 5).setLong("timestamp", 0l);
        realm.createObject("SyncTs", 1).setLong("timestamp", s1);
        realm.createObject("SyncTs", 2).setLong("timestamp", s2);
        realm.createObject("SyncTs", 4).setLong("timestamp", s3);
        realm.createObject("SyncTs", 3).setLong("timestamp", s4);
    }
}
