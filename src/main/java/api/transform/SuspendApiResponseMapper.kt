/*
 * Suspending counterpart: maps an API failure to another failure inside a coroutine.
 */
package api.transform

import api.ApiResponse

interface SuspendApiResponseMapper : ResponseMapper {
    suspend fun transform(apiResponse: ApiResponse.Failure<*>): ApiResponse.Failure<*>
}
