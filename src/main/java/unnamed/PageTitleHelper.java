package unnamed;

/**
 * The tracking title of a page class, from its {@link LoginLabel}.
 */
public final class PageTitleHelper {

    private PageTitleHelper() {
    }

    /**
     * The LoginLabel value of the class itself, or "" when it has none.
     */
    public static String getTitle(Class<?> pageClass) {
        if (pageClass == null) {
            return "";
        }
        LoginLabel label = pageClass.getAnnotation(LoginLabel.class);
        return label == null ? "" : label.value();
    }
}
