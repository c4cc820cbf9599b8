/*
 * Creates a contact account through the A2Z Expo service and emits what the server reports in
 * root.data.records. init must run once before getInstance returns an instance, and later init
 * calls are ignored.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.repository;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.A2ZExpoService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Account;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.RootWrapper;
import a2z.Mobile.BaseMultiEvent.utils.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class ContactRepository {

    private final A2ZExpoService service;

    private static ContactRepository instance;

    public static void init(A2ZExpoService service) {
        if (instance == null) {
            instance = new ContactRepository(service);
        }
    }

    public static ContactRepository getInstance() {
        return instance;
    }

    private ContactRepository(A2ZExpoService service) {
        this.service = service;
    }

    public Observable<Integer> addContact(String firstName, String lastName, String email, String password) {
        // The request carries the user key from Inject and an Account built from the four fields;
        // nothing here catches errors, so network failures reach the subscriber.
        return service.addContactRx(
                Inject.get().getUserKey(),
                Account.builder().firstName(firstName).lastName(lastName)
                        .email(email).password(password)
                        .build())
                .flatMap(ContactRepository::extractContactId);
    }

    /**
     * Takes records out of the wrapped response and re-emits it as a one-item stream for flatMap.
     */
    private static ObservableSource extractContactId(RootWrapper wrapper) throws Exception {
        return Observable.just(wrapper.root.data.records);
    }
}
