package app.gold

import app.subscription.GoldUserType

/**
 * Use to get type for gold user once.
 */
interface GetOneTimeGoldUserTypeUseCase {
  /**
   * Suspends for a single read. Later changes to the purchase are not observed.
   */
  suspend operator fun invoke(): GoldUserType
}
