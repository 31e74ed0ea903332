package unnamed;

/**
 * 输入内容校验接口。
 */
public interface InputValidator {
    /**
     * 校验输入内容是否符合规则
     *
     * @return true - 输入内容符合规则，输入有效
     * false -  输入内容不符合规则，输入无效
     */
    boolean validate(String input);
}
