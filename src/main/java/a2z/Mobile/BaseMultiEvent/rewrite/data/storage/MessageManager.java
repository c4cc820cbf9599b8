/*
 * Lazy singleton mapping numeric message ids to text loaded from the event's data. getMessage
 * formats a lookup according to the mode string: the text or the id, the id joined with the text,
 * or the id alone.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class MessageManager {

    private static MessageManager instance;

    private final Context context;


    private HashMap<Integer, String> messages;


    /**
     * Starts at "0", the text-or-id mode.
     */
    private String mode = "0";

    public static MessageManager getInstance(Context context){
        if(instance==null){
            instance = new MessageManager(context);
        }

        return instance;
    }

    private MessageManager(Context context){
        this.context = context.getApplicationContext();

        messages = new HashMap<>();
    }

    public MessageManager loadMessages(List<Message> list) {
        this.messages.clear();
        for (int i = 0; i < list.size(); i++) {
            // Literal backslash-n sequences in the stored text become real line breaks; a
            // duplicate id keeps the later text.
            messages.put(list.get(i).getMessageId(), list.get(i).getMessageText().replace("\\n","\n"));
        }
        return this;
    }


    private String getMessageOrCode(int messageKey){
        if(messages.containsKey(messageKey)){
            return messages.get(messageKey);
        }
        // A missing id comes back as its number, e.g. 42 gives "42".
        return Integer.toString(messageKey);
    }

    private String codeToString(int messageKey){
        return Integer.toString(messageKey);
    }

    private String getMessageWithCode(int messageKey){
        if(messages.containsKey(messageKey)){
            // E.g. id 42 with text "Hi" gives "42::Hi"; a missing id gives "42::•••".
            return String.format("%s::%s",Integer.toString(messageKey), messages.get(messageKey));
        }

        return String.format("%s::%s",Integer.toString(messageKey), "•••");
    }

    public String getMessage(int messageKey){
        switch (mode){

            case "0":
                return getMessageOrCode(messageKey);
            case "1":
                return getMessageWithCode(messageKey);
            case "2":
                return codeToString(messageKey);
            // Any mode other than "1" or "2" acts like "0".
            default:
                return getMessageOrCode(messageKey);
        }
    }

    /**
     * Accepts any string and returns this for chaining.
     */
    public MessageManager setMode(String s) {
        this.mode=s;
        return this;
    }


}
