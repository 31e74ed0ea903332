package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The virtual view template of the message centre: the "GatMessageItem" cell type is shown by
 * widget 1020, the message row that CellFactories.CellFactory builds. Given to the engine as
 * "type:widget id".
 */
public class VirtualTemplates {

    public static final byte[] TEMPLATE = "GatMessageItem:1020".getBytes(StandardCharsets.UTF_8);
}
