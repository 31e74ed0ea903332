package unnamed

import com.google.gson.reflect.TypeToken

/**
 * 泛型获取定义
 */
class ObjectTypeToken : TypeToken<Any>()
