package unnamed

/**
 * The trial-account entry page (/login/tryout_entry, config key account.login.tryout_entry). The
 * login module's route table names it with RouteType.UNKNOWN: it is no native Activity or Fragment,
 * so the router reports that route as one it can not open.
 */
class TryoutEntryPage
