/*
 * Generic two-outcome callback: onSuccess carries an S result, onFailure carries F error data.
 */
package ru.dortavo.repository;

public interface IGenCallback<S, F> {
    void onSuccess(S result);

    void onFailure(F errorData);
}
