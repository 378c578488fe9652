/*
 * Lets Dagger build and member-inject UserInfoFragment. attach resolves the StoreUtils binding and
 * BaseFragment's members binding from the linker. injectMembers fills storeUtils, then passes the
 * object to the BaseFragment binding for its inherited fields. attach must run before get or
 * injectMembers, since both read the bindings it sets.
 */
package com.valnolia.webtransfer.fragments;

import com.valnolia.webtransfer.Utils.StoreUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserInfoFragment$$InjectAdapter extends Binding<UserInfoFragment> implements Provider<UserInfoFragment>, MembersInjector<UserInfoFragment> {
  private Binding<StoreUtils> storeUtils;
  private Binding<BaseFragment> supertype;

  public UserInfoFragment$$InjectAdapter() {
    // false: not a singleton, so each get() builds a new fragment.
    super("com.valnolia.webtransfer.fragments.UserInfoFragment", "members/com.valnolia.webtransfer.fragments.UserInfoFragment", false, UserInfoFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    storeUtils = (Binding<StoreUtils>) linker.requestBinding("com.valnolia.webtransfer.Utils.StoreUtils", UserInfoFragment.class, getClass().getClassLoader());
    // Requests BaseFragment's members key, so the superclass's injected fields are filled as well.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.valnolia.webtransfer.fragments.BaseFragment", UserInfoFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(storeUtils);
    injectMembersBindings.add(supertype);
  }

  @Override public UserInfoFragment get() {
    UserInfoFragment result = new UserInfoFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(UserInfoFragment object) {
    object.storeUtils = storeUtils.get();
    supertype.injectMembers(object);
  }
}
