package unnamed

import com.fenlarex.jalvitro.assistant.entities.response.WeatherRsp

/**
 * Contract of the AI assistant's main page: FAQ suggestions while typing, the guide's tags and
 * the weather shown in the title bar.
 */
interface AssistantMainContract {

    interface View : BaseView, ChatHost.Callback {
        fun onFaqLoaded(faqList: ArrayList<String>)

        fun onWeatherLoaded(weather: WeatherRsp.Weather)

        /** The guide's tags reached the server; the page has nothing more to do by default. */
        fun onTagsCommitted() {}
    }

    interface Presenter {
        fun searchFaq(keyword: String)

        fun commitTags(ids: ArrayList<String>)

        fun loadWeather(longitude: String, latitude: String, cityCode: String, cityName: String)
    }
}
