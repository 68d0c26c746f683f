package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name. It adds the app's own mapper,
 * which brings in those of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ehlb.com.lorradex.DataBinderMapperImpl());
  }
}
