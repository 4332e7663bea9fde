/*
 * Declares a blocking mapper that turns one API failure into another failure.
 */
package api.transform

import api.ApiResponse

interface ApiResponseMapper : ResponseMapper {
    fun transform(apiResponse: ApiResponse.Failure<*>): ApiResponse.Failure<*>
}
