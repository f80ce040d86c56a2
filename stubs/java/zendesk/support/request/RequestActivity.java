// Stand-in for the Zendesk support SDK (com.zendesk:support), which no registry serves: a plain
// "new request" form; sent requests are kept in memory, as there is no support service here.
package zendesk.support.request;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

public class RequestActivity extends AppCompatActivity {

    public static final class SentRequest {
        public final String description;
        public final List<String> tags;
        public final String email;
        public final String name;

        SentRequest(String description, List<String> tags, String email, String name) {
            this.description = description;
            this.tags = tags;
            this.email = email;
            this.name = name;
        }
    }

    private static final List<SentRequest> SENT = new ArrayList<>();

    public static List<SentRequest> getSentRequests() {
        synchronized (SENT) {
            return Collections.unmodifiableList(new ArrayList<>(SENT));
        }
    }

    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }

    private EditText description;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        description = new EditText(this);
        description.setHint("How can we help?");
        description.setMinLines(4);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        root.addView(description);
        root.addView(send);
        setContentView(root);
    }

    private void send() {
        String text = description.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;
        List<String> tags = getIntent().getStringArrayListExtra(RequestUiConfig.EXTRA_TAGS);
        Identity identity = Zendesk.INSTANCE.getIdentity();
        String email = null;
        String name = null;
        if (identity instanceof AnonymousIdentity) {
            email = ((AnonymousIdentity) identity).getEmail();
            name = ((AnonymousIdentity) identity).getName();
        }
        synchronized (SENT) {
            // The Zendesk SDK creates a ticket on the Support account, but this stub only appends
            // to SENT, storing the intent's tags and the identity's e-mail and name as given.
            SENT.add(new SentRequest(text, tags == null ? new ArrayList<>() : tags, email, name));
        }
        Toast.makeText(this, "Request sent", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int id = getResources().getIdentifier(
                "request_conversations_disabled_menu_ic_add_attachments", "id", getPackageName());
        // This item is always disabled, whereas the SDK's request screen lets users attach files
        // when the account allows attachments.
        MenuItem attach = menu.add(Menu.NONE, id == 0 ? Menu.NONE : id, Menu.NONE, "Add attachment");
        attach.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }
}
