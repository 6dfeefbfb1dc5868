/*
 * Sends each auth request as one apiClient.post call, choosing the body model by how many fields
 * it carries. The status check is the exception and goes through apiClient.getUserAuth. No method
 * subscribes or keeps state, so a request runs only when the caller subscribes to the returned
 * Observable.
 */
package ru.dortavo.screen.authorize

import io.reactivex.Observable
import ru.dortavo.components.model.BaseModel
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.PostSingleFieldDefault
import ru.dortavo.data.model.PostThreeFieldsDefault
import ru.dortavo.data.model.PostTwoFieldsDefault
import ru.dortavo.data.model.UserAuth
import ru.dortavo.network.ApiClient
import ru.dortavo.utils.HeaderAuthPlugin

class AuthRepository(private val apiClient: ApiClient) : IAuthRepository {

    companion object {}

    override fun authorize(phone: String, pass: String): Observable<PostResponse> {
        return apiClient.post(108, PostTwoFieldsDefault(phone, pass))
    }

    override fun addAccount(phone: String, password: String): Observable<PostResponse> {
        return apiClient.post(103, PostTwoFieldsDefault(phone, password))
    }

    override fun register(phone: String, pass: String): Observable<PostResponse> {
        return apiClient.post(101, PostTwoFieldsDefault(phone, pass))
    }

    override fun logout(): Observable<PostResponse> {
        // Logout has no fields of its own, so it posts an empty BaseModel.
        return apiClient.post(186, BaseModel())
    }

    override fun postAuthHeader(data: HeaderAuthPlugin.Data): Observable<PostResponse> {
        // ptfd takes the header msisdn, token and info as its first, second and third fields, in
        // that order.
        val ptfd = PostThreeFieldsDefault(data.headerMsisdn, data.headerToken, data.headerInfo)
        return apiClient.post(200, ptfd)
    }

    override fun checkUserAuthStatus(): Observable<UserAuth> {
        return apiClient.getUserAuth()
    }

    override fun requestSMSCode(phone: String): Observable<PostResponse> {
        // Only the phone is sent, wrapped in the single-field body.
        return apiClient.post(228, PostSingleFieldDefault(phone))
    }
}
