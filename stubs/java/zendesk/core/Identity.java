// Stand-in for the Zendesk support SDK (com.zendesk:support), which no registry serves.
package zendesk.core;

public interface Identity {
}
