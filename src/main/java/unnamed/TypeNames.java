package unnamed;

/**
 * Splits a qualified class name for ParamsField.
 */
public class TypeNames {

    /**
     * "a.b.C" gives ("a.b", "C"); a name without a package gives ("", name); null gives (null, null).
     */
    public static Pair2<String, String> split(String qualifiedName) {
        if (qualifiedName == null) {
            return new Pair2<>(null, null);
        }
        int dot = qualifiedName.lastIndexOf('.');
        if (dot < 0) {
            return new Pair2<>("", qualifiedName);
        }
        return new Pair2<>(qualifiedName.substring(0, dot), qualifiedName.substring(dot + 1));
    }
}
