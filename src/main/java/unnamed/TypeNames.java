package unnamed;

import android.text.TextUtils;

import com.fenlarex.jalvitro.cms.download.TemplateInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Splits a qualified class name for ParamsField. Also names the views of CMS floors: layout codes
 * map to Tangram card types, item codes to the view (template) types registered for them.
 */
public class TypeNames {

    /** CMS layout code to the card type the engine lays out. 10014 (tab layout) is built apart. */
    private static final Map<String, String> LAYOUT_TYPES = new HashMap<>();

    /** Item codes the app shows with its own views, without a downloaded template. */
    private static final Map<String, String> NATIVE_ITEM_TYPES = new HashMap<>();

    /** Templates from cms_config_properties.json by item code (TemplateDownloader). */
    private static final Map<String, TemplateInfo> TEMPLATES = new ConcurrentHashMap<>();

    static {
        LAYOUT_TYPES.put("10001", "container-oneColumn");
        LAYOUT_TYPES.put("10002", "container-flow");
        LAYOUT_TYPES.put("10003", "container-oneColumn");
        LAYOUT_TYPES.put("10004", "container-oneColumn");
        LAYOUT_TYPES.put("10005", "container-flow");
        LAYOUT_TYPES.put("10006", "container-oneColumn");
        LAYOUT_TYPES.put("10007", "container-oneColumn");
        LAYOUT_TYPES.put("10008", "container-flow");
        LAYOUT_TYPES.put("10009", "container-flow");
        LAYOUT_TYPES.put("10010", "container-scroll");
        LAYOUT_TYPES.put("10011", "container-oneColumn");
        LAYOUT_TYPES.put("10013", "container-oneColumn");
        LAYOUT_TYPES.put("10015", "container-flow");

        NATIVE_ITEM_TYPES.put("29601", "GAIView");
        NATIVE_ITEM_TYPES.put("20501", "GCardProductV");
        // The widgets CmsEngineBuilder registers; the codes are this build's (README).
        NATIVE_ITEM_TYPES.put("20101", "GTextView");
        NATIVE_ITEM_TYPES.put("20102", "GGoodsTitleView");
        NATIVE_ITEM_TYPES.put("20201", "GImage");
        NATIVE_ITEM_TYPES.put("20202", "GImageView");
        NATIVE_ITEM_TYPES.put("20203", "GImageHotZone");
        NATIVE_ITEM_TYPES.put("20204", "GOnePlusTwoView");
        NATIVE_ITEM_TYPES.put("20205", "GLeftOneRightTwoView");
        NATIVE_ITEM_TYPES.put("20301", "GBannerView");
        NATIVE_ITEM_TYPES.put("20401", "GArticleView");
        NATIVE_ITEM_TYPES.put("20601", "GNormalSearchView");
        NATIVE_ITEM_TYPES.put("20602", "GCustomSearchView");
        NATIVE_ITEM_TYPES.put("20603", "GHeaderTitleView");
        NATIVE_ITEM_TYPES.put("20701", "GAccountTitleViewLeft");
        NATIVE_ITEM_TYPES.put("20702", "GAccountTitleViewRight");
        NATIVE_ITEM_TYPES.put("20801", "GLoadingView");
    }

    public static void put(String itemType, TemplateInfo templateInfo) {
        if (itemType != null && templateInfo != null) {
            TEMPLATES.put(itemType, templateInfo);
        }
    }

    /**
     * The view type for a layout or item code. A code with no mapping is returned as it is, so a
     * name that already is a view type passes through.
     */
    public static String toViewType(String type) {
        if (type == null) {
            return "";
        }
        String layoutType = LAYOUT_TYPES.get(type);
        if (layoutType != null) {
            return layoutType;
        }
        TemplateInfo templateInfo = TEMPLATES.get(type);
        if (templateInfo != null && !TextUtils.isEmpty(templateInfo.getName())) {
            return templateInfo.getName();
        }
        String nativeType = NATIVE_ITEM_TYPES.get(type);
        return nativeType != null ? nativeType : type;
    }

    public static boolean isLayoutTypeSupported(String layoutType) {
        return "10014".equals(layoutType) || LAYOUT_TYPES.containsKey(layoutType);
    }

    /**
     * A floor without an item code (dividers, spacers) is supported; otherwise the code needs a
     * native view or a template from the config.
     */
    public static boolean isItemTypeSupported(String itemType) {
        if (TextUtils.isEmpty(itemType)) {
            return true;
        }
        return NATIVE_ITEM_TYPES.containsKey(itemType) || TEMPLATES.containsKey(itemType);
    }

    /**
     * "a.b.C" gives ("a.b", "C"); a name without a package gives ("", name); null gives (null, null).
     */
    public static ObjectPair<String, String> split(String qualifiedName) {
        if (qualifiedName == null) {
            return new ObjectPair<>(null, null);
        }
        int dot = qualifiedName.lastIndexOf('.');
        if (dot < 0) {
            return new ObjectPair<>("", qualifiedName);
        }
        return new ObjectPair<>(qualifiedName.substring(0, dot), qualifiedName.substring(dot + 1));
    }
}
