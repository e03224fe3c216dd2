/*
 * Holds one dashboard's ids, description, format, table definition and widget list, and carries
 * them between Android components through Parcel. Each of the four classes writes its fields in a
 * fixed order in writeToParcel, and its Parcel constructor reads them back in that same order, so
 * the two must always change together. The outer object nests the TableBean as a Parcelable and
 * the widgets as a typed list, and TableBean nests its columns and calc fields as typed lists.
 * WidgetsBean also maps its chart type string to a drawable.
 */
package com.zaldator.m18common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaldator.m18common.R;

import java.util.List;

/**
 * Can be built empty and filled through setters, or rebuilt from a Parcel through CREATOR; nothing
 * checks that fields are set, so the string, table and list getters may return null.
 */
public class DashboardData implements Parcelable{

  private long contextId;
  private String description;
  private long formatId;
  private String formatType;
  private TableBean table;
  private List<WidgetsBean> widgets;
  /**
   * Written last in the parcel, after the widgets, and so read last as well.
   */
  private long timeStamp;

  public long getContextId() {
    return contextId;
  }

  public String getDescription() {
    return description;
  }

  public long getFormatId() {
    return formatId;
  }

  public String getFormatType() {
    return formatType;
  }

  public TableBean getTable() {
    return table;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public List<WidgetsBean> getWidgets() {
    return widgets;
  }

  public void setContextId(long contextId) {
    this.contextId = contextId;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setFormatId(long formatId) {
    this.formatId = formatId;
  }

  public void setFormatType(String formatType) {
    this.formatType = formatType;
  }

  public void setTable(TableBean table) {
    this.table = table;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setWidgets(List<WidgetsBean> widgets) {
    this.widgets = widgets;
  }

  @Override
  public int describeContents() {
    // Returns 0 because none of the contents are special objects such as file descriptors that
    // need flagging.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.contextId);
    dest.writeString(this.description);
    dest.writeLong(this.formatId);
    dest.writeString(this.formatType);
    // writeParcelable stores the table's class name before its fields, which is why the reader
    // must pass a class loader; a null table is written as null and read back as null.
    dest.writeParcelable(this.table, flags);
    // writeTypedList stores the size and then each element without its class name; a null list is
    // written as -1 and comes back as null from createTypedArrayList.
    dest.writeTypedList(this.widgets);
    dest.writeLong(this.timeStamp);
  }

  public DashboardData() {
  }

  /**
   * Reads in the same order writeToParcel writes: contextId, description, formatId, formatType,
   * table, widgets, timeStamp.
   */
  public DashboardData(Parcel in) {
    this.contextId = in.readLong();
    this.description = in.readString();
    this.formatId = in.readLong();
    this.formatType = in.readString();
    // The class loader resolves the class name that writeParcelable stored before the table's
    // fields.
    this.table = in.readParcelable(TableBean.class.getClassLoader());
    // Needs WidgetsBean.CREATOR passed in directly, because writeTypedList stores no class names
    // to look it up by.
    this.widgets = in.createTypedArrayList(WidgetsBean.CREATOR);
    this.timeStamp = in.readLong();
  }

  /**
   * The Parcelable contract makes the framework look this field up by name, so it must stay
   * public, static, final and named CREATOR.
   */
  public static final Creator<DashboardData> CREATOR = new Creator<DashboardData>() {
    @Override
    public DashboardData createFromParcel(Parcel source) {
      return new DashboardData(source);
    }

    @Override
    public DashboardData[] newArray(int size) {
      return new DashboardData[size];
    }
  };

  /**
   * Describes the dashboard's table: a data size, a group flag, its columns and its calculated
   * fields, all carried through the same Parcel order.
   */
  public static class TableBean implements Parcelable{

    private int dataSize;
    private boolean group;
    private List<ColumnsBean> columns;
    private List<CalcField> calcFields;

    public List<CalcField> getCalcFields() {
      return calcFields;
    }

    public List<ColumnsBean> getColumns() {
      return columns;
    }

    public int getDataSize() {
      return dataSize;
    }

    public boolean isGroup() {
      return group;
    }

    public void setCalcFields(List<CalcField> calcFields) {
      this.calcFields = calcFields;
    }

    public void setColumns(List<ColumnsBean> columns) {
      this.columns = columns;
    }

    public void setDataSize(int dataSize) {
      this.dataSize = dataSize;
    }

    public void setGroup(boolean group) {
      this.group = group;
    }

    /**
     * One table column as four strings, written and read in the order dataType, fieldType, label,
     * name.
     */
    public static class ColumnsBean implements Parcelable{

      private String dataType;
      private String fieldType;
      private String label;
      private String name;

      public String getDataType() {
        return dataType;
      }

      public String getFieldType() {
        return fieldType;
      }

      public String getLabel() {
        return label;
      }

      public String getName() {
        return name;
      }

      public void setDataType(String dataType) {
        this.dataType = dataType;
      }

      public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
      }

      public void setLabel(String label) {
        this.label = label;
      }

      public void setName(String name) {
        this.name = name;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataType);
        dest.writeString(this.fieldType);
        dest.writeString(this.label);
        dest.writeString(this.name);
      }

      public ColumnsBean() {
      }

      /**
       * Must read in exactly the order writeToParcel writes; since all four fields are strings, a
       * swap would not fail but would silently put values in the wrong fields.
       */
      public ColumnsBean(Parcel in) {
        this.dataType = in.readString();
        this.fieldType = in.readString();
        this.label = in.readString();
        this.name = in.readString();
      }

      public static final Creator<ColumnsBean> CREATOR = new Creator<ColumnsBean>() {
        @Override
        public ColumnsBean createFromParcel(Parcel source) {
          return new ColumnsBean(source);
        }

        @Override
        public ColumnsBean[] newArray(int size) {
          return new ColumnsBean[size];
        }
      };
    }

    /**
     * One calculated field: which calculation to run and on which field name.
     */
    public static class CalcField implements Parcelable{
      /**
       * Expected calcType values; setCalcType does not check against them, so any string can be
       * stored.
       */
      public static final String TYPE_MAX = "MAX";
      public static final String TYPE_MIN = "MIN";
      public static final String TYPE_AVG = "AVG";
      public static final String TYPE_COUNT = "COUNT";
      public static final String TYPE_SUM = "SUM";

      private String calcType;
      private String fieldName;

      public String getCalcType() {
        return calcType;
      }

      public String getFieldName() {
        return fieldName;
      }

      public void setCalcType(String calcType) {
        this.calcType = calcType;
      }

      public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.calcType);
        dest.writeString(this.fieldName);
      }

      public CalcField() {
      }

      public CalcField(Parcel in) {
        this.calcType = in.readString();
        this.fieldName = in.readString();
      }

      public static final Creator<CalcField> CREATOR = new Creator<CalcField>() {
        @Override
        public CalcField createFromParcel(Parcel source) {
          return new CalcField(source);
        }

        @Override
        public CalcField[] newArray(int size) {
          return new CalcField[size];
        }
      };
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.dataSize);
      // Stores the boolean as a byte, 1 for true and 0 for false.
      dest.writeByte(this.group ? (byte) 1 : (byte) 0);
      dest.writeTypedList(this.columns);
      dest.writeTypedList(this.calcFields);
    }

    public TableBean() {
    }

    public TableBean(Parcel in) {
      this.dataSize = in.readInt();
      // Any nonzero byte reads as true.
      this.group = in.readByte() != 0;
      // Columns must be read before calc fields to match the write order; swapping them would feed
      // column entries to CalcField.CREATOR.
      this.columns = in.createTypedArrayList(ColumnsBean.CREATOR);
      this.calcFields = in.createTypedArrayList(CalcField.CREATOR);
    }

    public static final Creator<TableBean> CREATOR = new Creator<TableBean>() {
      @Override
      public TableBean createFromParcel(Parcel source) {
        return new TableBean(source);
      }

      @Override
      public TableBean[] newArray(int size) {
        return new TableBean[size];
      }
    };
  }

  /**
   * One dashboard widget with a key, a right-full flag, a type, a chart type and a title.
   */
  public static class WidgetsBean implements Parcelable{

    private String key;
    private boolean rightFull;
    private String type;
    private String chartType;

    private String title;

    /**
     * Picks the drawable by exact, case-sensitive match on chartType; for example "stacked bar"
     * gives the stacked icon, while "Pie" matches no case and gets the bar icon.
     */
    public int getChartIconRes() {
      // TextUtils.isEmpty covers both null and empty, which also keeps a null string out of the
      // switch, where it would throw NullPointerException.
      if(TextUtils.isEmpty(chartType)) return R.drawable.m18common_ic_chart_bar;
      switch (chartType) {
        case "bar":
          return R.drawable.m18common_ic_chart_bar;
        case "pie":
          return R.drawable.m18common_ic_chart_pie;
        case "gauge":
          return R.drawable.m18common_ic_chart_gauge;
        case "multi series bar":
          return R.drawable.m18common_ic_chart_multi_series_bar;
        case "stacked bar":
          return R.drawable.m18common_ic_chart_stacked;
        case "line":
          return R.drawable.m18common_ic_chart_line;
        case "funnel":
          return R.drawable.m18common_ic_chart_funnel;
        case "radar":
          return R.drawable.m18common_ic_chart_radar;
        case "scatter":
          return R.drawable.m18common_ic_chart_scatter;
        case "map":
          return R.drawable.m18common_ic_chart_map;
        case "area":
          return R.drawable.m18common_ic_chart_area;
      }
      // Any chart type not listed above falls back to the bar icon, the same as an empty one.
      return R.drawable.m18common_ic_chart_bar;
    }

    public String getChartType() {
      return chartType;
    }

    public String getKey() {
      return key;
    }

    public String getTitle() {
      return title;
    }

    public String getType() {
      return type;
    }

    public boolean isRightFull() {
      return rightFull;
    }

    public void setChartType(String chartType) {
      this.chartType = chartType;
    }

    public void setKey(String key) {
      this.key = key;
    }

    public void setRightFull(boolean rightFull) {
      this.rightFull = rightFull;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setType(String type) {
      this.type = type;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.key);
      // The flag goes out as byte 1 or 0 and is read back with any nonzero byte meaning true.
      dest.writeByte(this.rightFull ? (byte) 1 : (byte) 0);
      dest.writeString(this.type);
      dest.writeString(this.chartType);
      dest.writeString(this.title);
    }

    public WidgetsBean() {
    }

    /**
     * Reads in the write order key, rightFull, type, chartType, title.
     */
    public WidgetsBean(Parcel in) {
      this.key = in.readString();
      this.rightFull = in.readByte() != 0;
      this.type = in.readString();
      this.chartType = in.readString();
      this.title = in.readString();
    }

    public static final Creator<WidgetsBean> CREATOR = new Creator<WidgetsBean>() {
      @Override
      public WidgetsBean createFromParcel(Parcel source) {
        return new WidgetsBean(source);
      }

      @Override
      public WidgetsBean[] newArray(int size) {
        return new WidgetsBean[size];
      }
    };
  }
}
