package androidx.databinding;

/** DataBindingUtil instantiates exactly this class; the Android build generates it into the app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The app's own generated mapper; the bindings of its layouts are resolved through it.
    addMapper(new com.solderia.rebox.DataBinderMapperImpl());
  }
}
