/*
 * Contract for observing the gold user tier as a stream.
 */
package app.gold

import app.subscription.GoldUserType
import kotlinx.coroutines.flow.Flow

interface GoldUserTypeFlowUseCase {
  operator fun invoke(): Flow<GoldUserType>
}
