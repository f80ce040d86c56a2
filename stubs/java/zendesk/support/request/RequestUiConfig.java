// Stand-in for the Zendesk support SDK (com.zendesk:support), which no registry serves.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class RequestUiConfig {
    static final String EXTRA_TAGS = "zendesk_request_tags";

    private RequestUiConfig() {
    }

    public static class Builder {
        private final ArrayList<String> tags = new ArrayList<>();

        public Builder withTags(List<String> tags) {
            this.tags.addAll(tags);
            return this;
        }

        public Intent intent(Context context) {
            return new Intent(context, RequestActivity.class).putStringArrayListExtra(EXTRA_TAGS, tags);
        }
    }
}
