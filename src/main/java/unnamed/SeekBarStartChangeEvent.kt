/*
 * Event value wrapping a SeekBar. Equality, hash and string form all depend only on that view, so
 * two events for the same SeekBar compare equal.
 */
package unnamed

import android.widget.SeekBar

class SeekBarStartChangeEvent(private val view: SeekBar) : UtilityBase() {
    fun getView(): SeekBar {
      return view
   }


   override operator fun equals(other: Any?): Boolean {
      if (this !== other) {
         if (other is SeekBarStartChangeEvent) {
            val event: SeekBarStartChangeEvent = other as SeekBarStartChangeEvent
            if (getView() == event.getView()) {
               return true
            }

            return false
         } else {
            return false
         }
      } else {
         return true
      }
   }

   override fun hashCode(): Int {
      // Uses the view's own hash, so events that are equal by view also hash equally.
      return if (getView() != null) getView().hashCode() else 0
   }

   override fun toString(): String {
      return "SeekBarStartChangeEvent(view=" + getView() + ")"
   }
}
