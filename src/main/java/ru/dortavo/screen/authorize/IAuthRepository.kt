/*
 * Declares the auth network calls that AuthRepository implements and AuthInteractor consumes.
 * Every method returns an RxJava Observable, so both results and failures reach callers through
 * its stream, not through return values or thrown exceptions.
 */
package ru.dortavo.screen.authorize

import io.reactivex.Observable
import ru.dortavo.configuration.proto.PostResponse
import ru.dortavo.data.model.UserAuth
import ru.dortavo.utils.HeaderAuthPlugin

interface IAuthRepository {
    fun authorize(phone: String, pass: String): Observable<PostResponse>
    fun addAccount(phone: String, password: String): Observable<PostResponse>
    fun register(phone: String, pass: String): Observable<PostResponse>
    fun logout(): Observable<PostResponse>
    fun postAuthHeader(data: HeaderAuthPlugin.Data): Observable<PostResponse>
    fun checkUserAuthStatus(): Observable<UserAuth>
    fun requestSMSCode(phone: String): Observable<PostResponse>
}
