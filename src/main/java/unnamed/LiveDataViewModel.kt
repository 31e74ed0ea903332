/*
 * ViewModel that exposes a single MutableLiveData of any type for observers to share.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveDataViewModel : ViewModel() {


    val liveData = MutableLiveData<Any>()


}
