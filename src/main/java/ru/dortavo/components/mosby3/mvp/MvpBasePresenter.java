package ru.dortavo.components.mosby3.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Presenter that holds its view weakly between attachView and detachView. View calls go through
 * ifViewAttached, which skips them while no view is attached.
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * An action run against the attached view.
     */
    public interface ViewAction<V> {
        void run(@NonNull V view);
    }

    @Nullable
    private WeakReference<V> viewRef;

    @Override
    public void attachView(@NonNull V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void destroy() {
        detachView();
    }

    /**
     * The attached view, or null before attachView, after detachView or once the view is
     * collected.
     */
    @Nullable
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * Runs the action with the view if one is attached; otherwise does nothing.
     */
    public final void ifViewAttached(@NonNull ViewAction<V> action) {
        ifViewAttached(false, action);
    }

    /**
     * Runs the action with the view if one is attached. Without a view it throws
     * IllegalStateException when exceptionIfViewNotAttached is true, and does nothing otherwise.
     */
    public final void ifViewAttached(boolean exceptionIfViewNotAttached, @NonNull ViewAction<V> action) {
        final V view = getView();
        if (view != null) {
            action.run(view);
        } else if (exceptionIfViewNotAttached) {
            throw new IllegalStateException("No view attached to presenter " + getClass().getSimpleName());
        }
    }
}
