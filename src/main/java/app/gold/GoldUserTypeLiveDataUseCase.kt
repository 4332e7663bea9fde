/*
 * Contract for observing the gold user tier as lifecycle-aware LiveData.
 */
package app.gold

import androidx.lifecycle.LiveData
import app.subscription.GoldUserType

interface GoldUserTypeLiveDataUseCase {
  operator fun invoke(): LiveData<GoldUserType>
}
