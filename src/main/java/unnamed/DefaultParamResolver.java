package unnamed;

/**
 * Supplies a parameter that the route or action uri does not carry: the default value of a
 * primitive type (false, 0, '\0'), so that a primitive method parameter can still be passed;
 * null for any other type.
 */
public class DefaultParamResolver implements ParamResolver {

    @Override
    public Object resolve(String type, String name) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "boolean":
                return false;
            case "byte":
                return (byte) 0;
            case "short":
                return (short) 0;
            case "int":
                return 0;
            case "long":
                return 0L;
            case "char":
                return '\0';
            case "float":
                return 0f;
            case "double":
                return 0d;
            default:
                return null;
        }
    }

    @Override
    public Object resolve(String name, Class type) {
        if (type == null || !type.isPrimitive()) {
            return null;
        }
        return resolve(type.getName(), name);
    }
}
