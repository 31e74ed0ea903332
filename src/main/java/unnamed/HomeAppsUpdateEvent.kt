package unnamed

import com.fenlarex.home.entities.AppItemInfo

/** Bus event: the user's home apps changed; apps is the new list (null leaves the cells as they are). */
class HomeAppsUpdateEvent(val apps: List<AppItemInfo>?)
