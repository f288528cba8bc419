// Stand-in for the JPush SDK's cn.jpush.android.api.InAppSlotParams (outside SDK, not served): the
// parameters of one in-app message request.
package cn.jpush.android.api;

public class InAppSlotParams {
    private int sequence;
    private String adSlot;
    private String adEvent;
    private int adSpec;

    public static Builder builder() {
        return new Builder();
    }

    public int getSequence() { return sequence; }
    public String getAdSlot() { return adSlot; }
    public String getAdEvent() { return adEvent; }
    public int getAdSpec() { return adSpec; }

    public static class Builder {
        private final InAppSlotParams params = new InAppSlotParams();

        public Builder setSequence(int sequence) { params.sequence = sequence; return this; }
        public Builder setAdSlot(String adSlot) { params.adSlot = adSlot; return this; }
        public Builder setAdEvent(String adEvent) { params.adEvent = adEvent; return this; }
        Builder setAdSpec(int adSpec) { params.adSpec = adSpec; return this; }

        public InAppSlotParams build() { return params; }
    }
}
