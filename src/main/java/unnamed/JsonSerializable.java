package unnamed;

/**
 * Implemented by types that can render themselves as a JSON string.
 */
public interface JsonSerializable {
    /**
     * 转换成 json 字符串
     */
    String toJSONString();
}
