/*
 * Holds the five TokenJson values in final fields and gives them value semantics: equality,
 * hashing and the string form all come from those fields. The class is abstract even though it
 * declares no abstract members. Instances therefore come only from subclasses calling the
 * package-private constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class TokenJsonValue extends TokenJson {
    private final String Dbguid;
    private final Integer Eventid;
    private final Integer ChirpeEventId;
    private final String DeviceType;
    private final String Token;

    TokenJsonValue(
            String Dbguid,
            Integer Eventid,
            Integer ChirpeEventId,
            String DeviceType,
            String Token
    ) {
        this.Dbguid = Dbguid;
        this.Eventid = Eventid;
        this.ChirpeEventId = ChirpeEventId;
        this.DeviceType = DeviceType;
        this.Token = Token;
    }

    @Override
    String getDbguid() {
        return Dbguid;
    }

    @Override
    Integer getEventId() {
        return Eventid;
    }

    @Override
    Integer getChirpeEventId() {
        return ChirpeEventId;
    }

    @Override
    String getDeviceType() {
        return DeviceType;
    }

    @Override
    String getToken() {
        return Token;
    }

    @Override
    public String toString() {
        return "TokenJson{"
                + "Dbguid=" + Dbguid
                + ", Eventid=" + Eventid
                + ", ChirpeEventId=" + ChirpeEventId
                + ", DeviceType=" + DeviceType
                + ", Token=" + Token
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TokenJson can match, not only this class. This side compares its own fields, the
        // other side is read through its getters, and two nulls count as equal.
        if (o instanceof TokenJson) {
            TokenJson that = (TokenJson) o;
            return ((this.Dbguid == null) ? (that.getDbguid() == null) : this.Dbguid.equals(that.getDbguid()))
                    && ((this.Eventid == null) ? (that.getEventId() == null) : this.Eventid.equals(that.getEventId()))
                    && ((this.ChirpeEventId == null) ? (that.getChirpeEventId() == null) : this.ChirpeEventId.equals(that.getChirpeEventId()))
                    && ((this.DeviceType == null) ? (that.getDeviceType() == null) : this.DeviceType.equals(that.getDeviceType()))
                    && ((this.Token == null) ? (that.getToken() == null) : this.Token.equals(that.getToken()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in the field's hash, with null counting as 0. Int overflow wraps silently. Equal
        // objects give equal hashes because equals uses the same fields.
        int h = 1;
        h *= 1000003;
        h ^= (Dbguid == null) ? 0 : Dbguid.hashCode();
        h *= 1000003;
        h ^= (Eventid == null) ? 0 : Eventid.hashCode();
        h *= 1000003;
        h ^= (ChirpeEventId == null) ? 0 : ChirpeEventId.hashCode();
        h *= 1000003;
        h ^= (DeviceType == null) ? 0 : DeviceType.hashCode();
        h *= 1000003;
        h ^= (Token == null) ? 0 : Token.hashCode();
        return h;
    }
}
