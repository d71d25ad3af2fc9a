package com.talvetor.palm.wuhantongji.xmpp;

import org.jivesoftware.smackx.pubsub.Item;
import org.jivesoftware.smackx.pubsub.ItemPublishEvent;
import org.jivesoftware.smackx.pubsub.PayloadItem;
import org.jivesoftware.smackx.pubsub.listener.ItemEventListener;

/**
 * Hands each item published on the broadcast node to the client. The item's payload is one element
 * whose text is the JSON broadcast body, e.g. {@code <broadcast xmlns="...">{"date":...}</broadcast>}.
 */
class PubSubItemListener implements ItemEventListener<Item> {

    final PubSubClient pubSubClient;

    PubSubItemListener(PubSubClient pubSubClient) {
        this.pubSubClient = pubSubClient;
    }

    @Override
    public void handlePublishedItems(ItemPublishEvent<Item> event) {
        for (Item item : event.getItems()) {
            if (item instanceof PayloadItem) {
                String xml = ((PayloadItem<?>) item).getPayload().toXML();
                int start = xml.indexOf('{');
                int end = xml.lastIndexOf('}');
                // Items without a JSON object in their payload are skipped.
                if (start >= 0 && end > start) {
                    pubSubClient.sendBody(xml.substring(start, end + 1));
                }
            }
        }
    }
}
