/*
 * Concrete account class plus the Gson adapter that turns it into, and reads it from, a JSON
 * object keyed Email, Password, FName and LName. write emits all four keys in that fixed order, or
 * JSON null for a null account. read collects values into locals and passes them to the
 * AccountValue constructor, which throws NullPointerException if any value is still null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AccountImpl extends AccountValue {

    AccountImpl(String email, String password, String firstName, String lastName) {
        super(email, password, firstName, lastName);
    }

    public static final class AccountTypeAdapter extends TypeAdapter<Account> {

        private final TypeAdapter<String> emailAdapter;
        private final TypeAdapter<String> passwordAdapter;
        private final TypeAdapter<String> firstNameAdapter;
        private final TypeAdapter<String> lastNameAdapter;

        /**
         * Every property uses the same Gson String adapter, fetched once here rather than on each
         * call.
         */
        public AccountTypeAdapter(Gson gson) {
            this.emailAdapter = gson.getAdapter(String.class);
            this.passwordAdapter = gson.getAdapter(String.class);
            this.firstNameAdapter = gson.getAdapter(String.class);
            this.lastNameAdapter = gson.getAdapter(String.class);
        }

        /**
         * These are the starting values for each read. Nothing shown assigns them, so a key
         * missing from the input leaves its property null.
         */
        private String email = null;
        private String password = null;
        private String firstName = null;
        private String lastName = null;

        @Override
        public void write(JsonWriter out, Account object) throws IOException {
            // A null account is written as JSON null rather than as an empty object.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("Email");
            emailAdapter.write(out, object.email());
            out.name("Password");
            passwordAdapter.write(out, object.password());
            out.name("FName");
            firstNameAdapter.write(out, object.firstName());
            out.name("LName");
            lastNameAdapter.write(out, object.lastName());
            out.endObject();
        }

        @Override
        public Account read(JsonReader in) throws IOException {
            // A top-level JSON null returns null without building an account.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Values are gathered in locals, so a read never changes the adapter's own fields.
            String tempEmail = email;
            String tempPassword = password;
            String tempFirstName = firstName;
            String tempLastName = lastName;
            while (in.hasNext()) {
                String name = in.nextName();
                // null values are skipped and leave the default in place
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Keys match exactly and are case-sensitive. For example, "email" falls to the
                // default branch and its value is discarded.
                switch (name) {
                    case "Email": {
                        tempEmail = this.emailAdapter.read(in);
                        continue;
                    }
                    case "Password": {
                        tempPassword = this.passwordAdapter.read(in);
                        continue;
                    }
                    case "FName": {
                        tempFirstName = this.firstNameAdapter.read(in);
                        continue;
                    }
                    case "LName": {
                        tempLastName = this.lastNameAdapter.read(in);
                        continue;
                    }
                    default: {
                        // skipValue consumes the whole value, nested objects and arrays included,
                        // so the next nextName call lands on a key.
                        in.skipValue();
                    }
                }

            }
            in.endObject();
            // With input {"Email":"a","FName":"b","LName":"c"}, tempPassword stays null, so this
            // call throws NullPointerException("Null Password").
            return new AccountImpl(tempEmail, tempPassword, tempFirstName, tempLastName);
        }
    }
}
