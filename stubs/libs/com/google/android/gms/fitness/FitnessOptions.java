// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. The fitness data types an app wants to read. As a
// sign-in extension it tells Google Sign-In which OAuth scopes those types need, so
// GoogleSignIn.hasPermissions/requestPermissions can check and ask for them.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    private static final String SCOPE_ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> result = new ArrayList<>();
        for (String scope : scopes) result.add(new Scope(scope));
        return result;
    }

    public static final class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        /** Asks for read access to dataType; step counts are activity data. */
        public Builder addDataType(DataType dataType) {
            if (!dataType.getName().startsWith("com.google.step_count.")) {
                throw new IllegalArgumentException("Unsupported data type: " + dataType.getName());
            }
            scopes.add(SCOPE_ACTIVITY_READ);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }
}
