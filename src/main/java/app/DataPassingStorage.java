package app;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Proto-lite message of the DataPassingStorage.pb store, written in protoc's lite form for
 * {@code message DataPassingStorage { map<string, string> data = 1; }}.
 */
public final class DataPassingStorage
    extends GeneratedMessageLite<DataPassingStorage, DataPassingStorage.Builder> {

  public static final int DATA_FIELD_NUMBER = 1;

  private static final DataPassingStorage DEFAULT_INSTANCE;

  private static volatile Parser<DataPassingStorage> PARSER;

  static {
    DataPassingStorage defaultInstance = new DataPassingStorage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(DataPassingStorage.class, defaultInstance);
  }

  private static final class DataDefaultEntryHolder {
    static final MapEntryLite<String, String> defaultEntry =
        MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
  }

  private MapFieldLite<String, String> data_ = MapFieldLite.emptyMapField();

  private DataPassingStorage() {}

  private MapFieldLite<String, String> internalGetData() {
    return data_;
  }

  private MapFieldLite<String, String> internalGetMutableData() {
    if (!data_.isMutable()) {
      data_ = data_.mutableCopy();
    }
    return data_;
  }

  public int getDataCount() {
    return internalGetData().size();
  }

  public boolean containsData(String key) {
    key.getClass();
    return internalGetData().containsKey(key);
  }

  public Map<String, String> getDataMap() {
    return Collections.unmodifiableMap(internalGetData());
  }

  public String getDataOrDefault(String key, String defaultValue) {
    key.getClass();
    Map<String, String> map = internalGetData();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  public String getDataOrThrow(String key) {
    key.getClass();
    Map<String, String> map = internalGetData();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  private static Map<String, String> getMutableDataMap(DataPassingStorage message) {
    return message.internalGetMutableData();
  }

  public static DataPassingStorage parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DataPassingStorage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder
      extends GeneratedMessageLite.Builder<DataPassingStorage, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder putData(String key, String value) {
      key.getClass();
      value.getClass();
      copyOnWrite();
      getMutableDataMap(instance).put(key, value);
      return this;
    }

    public Builder removeData(String key) {
      key.getClass();
      copyOnWrite();
      getMutableDataMap(instance).remove(key);
      return this;
    }

    public Builder clearData() {
      copyOnWrite();
      getMutableDataMap(instance).clear();
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DataPassingStorage();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = new Object[] {"data_", DataDefaultEntryHolder.defaultEntry};
          String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        {
          Parser<DataPassingStorage> parser = PARSER;
          if (parser == null) {
            synchronized (DataPassingStorage.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<DataPassingStorage>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  public static DataPassingStorage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
