package unnamed

/**
 * The chat page, told when a chat card asks for a follow-up action of its dialog (for example
 * "dialog_products" when none of the recommended products fits).
 */
interface ChatRequestListener {

    fun onDialogAction(dialogId: String?, actionId: String?)
}
