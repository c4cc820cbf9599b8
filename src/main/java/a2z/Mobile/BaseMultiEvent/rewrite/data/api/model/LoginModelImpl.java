/*
 * Concrete login model plus the Gson adapter that maps it to a JSON object with seven string keys:
 * MemberID, Password, EmailAddress, BadgeID, ECode, IntegrationType and LoginType. write emits all
 * seven in that order, or JSON null for a null model. read gathers values into locals and passes
 * them to the LoginModelValue constructor, which throws NullPointerException if any value is null.
 * Input that lacks one of the seven keys, or holds null for it, therefore cannot be read into a
 * model.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class LoginModelImpl extends LoginModelValue {

    LoginModelImpl(String memberId, String password, String emailAddress, String badgeId, String eCode, String integrationType, String loginType) {
        super(memberId, password, emailAddress, badgeId, eCode, integrationType, loginType);
    }

    public static final class LoginModelTypeAdapter extends TypeAdapter<LoginModel> {

        private final TypeAdapter<String> memberIdAdapter;
        private final TypeAdapter<String> passwordAdapter;
        private final TypeAdapter<String> emailAddressAdapter;
        private final TypeAdapter<String> badgeIdAdapter;
        private final TypeAdapter<String> eCodeAdapter;
        private final TypeAdapter<String> integrationTypeAdapter;
        private final TypeAdapter<String> loginTypeAdapter;

        /**
         * Seven handles to the same Gson String adapter, fetched once per adapter instance.
         */
        public LoginModelTypeAdapter(Gson gson) {
            this.memberIdAdapter = gson.getAdapter(String.class);
            this.passwordAdapter = gson.getAdapter(String.class);
            this.emailAddressAdapter = gson.getAdapter(String.class);
            this.badgeIdAdapter = gson.getAdapter(String.class);
            this.eCodeAdapter = gson.getAdapter(String.class);
            this.integrationTypeAdapter = gson.getAdapter(String.class);
            this.loginTypeAdapter = gson.getAdapter(String.class);
        }

        /**
         * These are the per-read defaults. Nothing shown assigns them, so an absent key leaves its
         * property null.
         */
        private String memberId = null;
        private String password = null;
        private String emailAddress = null;
        private String badgeId = null;
        private String eCode = null;
        private String integrationType = null;
        private String loginType = null;


        @Override
        public void write(JsonWriter out, LoginModel object) throws IOException {
            // A null model is written as JSON null.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // The key names written here must match the case labels in read, or a written model
            // will not read back.
            out.name("MemberID");
            memberIdAdapter.write(out, object.memberId());
            out.name("Password");
            passwordAdapter.write(out, object.password());
            out.name("EmailAddress");
            emailAddressAdapter.write(out, object.emailAddress());
            out.name("BadgeID");
            badgeIdAdapter.write(out, object.badgeId());
            out.name("ECode");
            eCodeAdapter.write(out, object.eCode());
            out.name("IntegrationType");
            integrationTypeAdapter.write(out, object.integrationType());
            out.name("LoginType");
            loginTypeAdapter.write(out, object.loginType());
            out.endObject();
        }

        @Override
        public LoginModel read(JsonReader in) throws IOException {

            // A top-level JSON null returns null without building a model.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Locals collect the values, so a read leaves the adapter's own fields unchanged.
            String tempMemberId = memberId;
            String tempPassword = password;
            String tempEmailAddress = emailAddress;
            String tempBadgeId = badgeId;
            String tempECode = eCode;
            String tempIntegrationType = integrationType;
            String tempLoginType = loginType;
            while (in.hasNext()) {
                String name = in.nextName();
                // null values are skipped and leave the default in place
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Matching is exact. A key such as "MemberId" goes to the default branch and its
                // value is discarded.
                switch (name) {
                    case "MemberID": {
                        tempMemberId = this.memberIdAdapter.read(in);
                        continue;
                    }
                    case "Password": {
                        tempPassword = this.passwordAdapter.read(in);
                        continue;
                    }
                    case "EmailAddress": {
                        tempEmailAddress = this.emailAddressAdapter.read(in);
                        continue;
                    }
                    case "BadgeID": {
                        tempBadgeId = this.badgeIdAdapter.read(in);
                        continue;
                    }
                    case "ECode": {
                        tempECode = this.eCodeAdapter.read(in);
                        continue;
                    }
                    case "IntegrationType": {
                        tempIntegrationType = this.integrationTypeAdapter.read(in);
                        continue;
                    }
                    case "LoginType": {
                        tempLoginType = this.loginTypeAdapter.read(in);
                        continue;
                    }
                    default: {
                        // skipValue consumes the whole value, nested objects and arrays included,
                        // so the next nextName call lands on a key.
                        in.skipValue();
                    }
                }

            }
            // endObject requires every member to have been consumed, which the loop ensures by
            // reading or skipping each value.
            in.endObject();
            // For example, {"MemberID":"1","Password":"p"} leaves five locals null. The
            // constructor then throws NullPointerException("Null EmailAddress"), the first null in
            // parameter order.
            return new LoginModelImpl(tempMemberId, tempPassword, tempEmailAddress, tempBadgeId, tempECode, tempIntegrationType, tempLoginType);
        }

    }
}
