/*
 * Declares the Google sign-in API descriptor and the deprecated SignInOptions value type. The
 * static block registers signInApi under "Auth.GOOGLE_SIGN_IN_API" with a SignInClientBuilder and
 * a new key. SignInOptions are built through a mutable Builder, which either starts empty or
 * copies an existing options object; the built options keep its two values as final fields and
 * compare by them.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import java.util.Objects;

import java.util.Arrays;

public final class SignIn {
    @NonNull
    public static final com.google.android.gms.common.api.a<GoogleSignInOptions> signInApi;
    static {
        com.google.android.gms.common.api.a.f_2 sSignInClientKey = new com.google.android.gms.common.api.a.f_2();
        AuthClientBuilder sAuthClientBuilder = new AuthClientBuilder();
        SignInClientBuilder sSignInClientBuilder = new SignInClientBuilder();
        com.google.android.gms.common.api.a<ProxyOptions> PROXY_API = ProxyApi.api;
        signInApi = new com.google.android.gms.common.api.a<>("Auth.GOOGLE_SIGN_IN_API", sSignInClientBuilder, sSignInClientKey);
    }

    @Deprecated
    public static final class SignInOptions implements com.google.android.gms.common.api.a.c_2 {
        /**
         * Built from an empty Builder, so the flag is false and accountName is null.
         */
        @NonNull
        public static final SignInOptions defaultOptions;
        public final boolean forceCodeForRefreshToken;
        @Nullable
        public final String accountName;

        static {
            Builder builder = new Builder();
            defaultOptions = new SignInOptions(builder);
        }

        @Deprecated
        public static final class Builder {
            @NonNull
            public Boolean forceCodeForRefreshToken;
            @Nullable
            public String accountName;

            public Builder() {
                this.forceCodeForRefreshToken = Boolean.FALSE;
            }
            public Builder(@NonNull SignInOptions signInOptions) {
                this.forceCodeForRefreshToken = Boolean.FALSE;
                // Copies the existing flag, replacing the FALSE default set on the line before.
                this.forceCodeForRefreshToken = signInOptions.forceCodeForRefreshToken;
                this.accountName = signInOptions.accountName;
            }
        }

        public SignInOptions(@NonNull Builder builder) {
            // Unboxes the Builder's Boolean, so a builder whose flag was set to null throws
            // NullPointerException here.
            this.forceCodeForRefreshToken = builder.forceCodeForRefreshToken;
            this.accountName = builder.accountName;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if(o == this) return true;
            if (!(o instanceof SignInOptions)) return false;
            SignInOptions o2 = (SignInOptions) o;
            // Equality rests on the flag and accountName; Objects.equals lets two null account
            // names match.
            return Objects.equals(null, null)
                    && this.forceCodeForRefreshToken == o2.forceCodeForRefreshToken
                    && Objects.equals(this.accountName, o2.accountName);
        }

        @Override
        public int hashCode() {
            Object[] objArr = new Object[3];
            objArr[0] = null;
            objArr[1] = forceCodeForRefreshToken;
            objArr[2] = accountName;
            // Hashes the same fields that equals compares, so equal options share a hash; default
            // options, for example, hash the array {null, false, null}.
            return Arrays.hashCode(objArr);
        }
    }
}
