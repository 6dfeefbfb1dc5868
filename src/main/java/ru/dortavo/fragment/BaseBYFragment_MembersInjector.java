/*
 * Fills three fields of a BaseBYFragment (its presenter, a BehaviorSubject of Integer tab items
 * and an IAccessRestrictionUseCase) from Dagger providers. The constructor keeps the three
 * providers, and injectMembers calls get on each in a fixed order. Each result goes to a static
 * setter that writes one field directly, and the InjectedFieldSignature string on each setter
 * names the field it writes. The setters can also be called alone to set a single field, and
 * because they assign fields by name those fields must stay non-private in this package.
 */
package ru.dortavo.fragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import ru.dortavo.components.mosby3.mvp.MvpPresenter;
import ru.dortavo.components.mosby3.mvp.MvpView;

public final class BaseBYFragment_MembersInjector<V extends MvpView, P extends MvpPresenter<V>> implements
        MembersInjector<BaseBYFragment<V, P>> {
  /**
   * A provider is kept instead of a value, so every injectMembers call asks it again for what to
   * assign.
   */
  private final Provider<P> injectPresenterProvider;

  private final Provider<BehaviorSubject<Integer>> tabItemSubjectProvider;

  private final Provider<IAccessRestrictionUseCase> accessRestrictionUseCaseProvider;

  public BaseBYFragment_MembersInjector(Provider<P> injectPresenterProvider,
      Provider<BehaviorSubject<Integer>> tabItemSubjectProvider,
      Provider<IAccessRestrictionUseCase> accessRestrictionUseCaseProvider) {
    this.injectPresenterProvider = injectPresenterProvider;
    this.tabItemSubjectProvider = tabItemSubjectProvider;
    this.accessRestrictionUseCaseProvider = accessRestrictionUseCaseProvider;
  }

  @Override
  public void injectMembers(BaseBYFragment<V, P> instance) {
    injectInjectPresenter(instance, injectPresenterProvider.get());
    injectTabItemSubject(instance, tabItemSubjectProvider.get());
    injectAccessRestrictionUseCase(instance, accessRestrictionUseCaseProvider.get());
  }

  @InjectedFieldSignature("ru.dortavo.fragment.BaseBYFragment.injectPresenter")
  public static <V extends MvpView, P extends MvpPresenter<V>> void injectInjectPresenter(
      BaseBYFragment<V, P> instance, P injectPresenter) {
    instance.injectPresenter = injectPresenter;
  }

  @InjectedFieldSignature("ru.dortavo.fragment.BaseBYFragment.tabItemSubject")
  public static <V extends MvpView, P extends MvpPresenter<V>> void injectTabItemSubject(
      BaseBYFragment<V, P> instance, BehaviorSubject<Integer> tabItemSubject) {
    instance.tabItemSubject = tabItemSubject;
  }

  @InjectedFieldSignature("ru.dortavo.fragment.BaseBYFragment.accessRestrictionUseCase")
  public static <V extends MvpView, P extends MvpPresenter<V>> void injectAccessRestrictionUseCase(
      BaseBYFragment<V, P> instance, IAccessRestrictionUseCase accessRestrictionUseCase) {
    instance.accessRestrictionUseCase = accessRestrictionUseCase;
  }
}
