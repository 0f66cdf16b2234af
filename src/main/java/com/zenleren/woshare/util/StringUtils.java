/*
 * Provides null-tolerant string helpers: blank checks, substring extraction around a separator,
 * literal replacement, HTML escaping, length-limited abbreviation, regex format checks and parsing
 * with defaults. Most helpers build on isEmpty, which treats null and whitespace-only text alike.
 * As a result, a blank input is usually returned unchanged rather than processed.
 */
package com.zenleren.woshare.util;

import java.util.regex.Pattern;

/**
 * 字符串操作类
 */
public final class StringUtils {
	
	/**
	 * 空字符串
	 */
	public static final String EMPTY = "";
	
	/**
	 * 换行标记
	 */
	private final static String LINE_BREAK_TAG = "<br/>";

	/**
	 * 检查字符串是否为空 null空白字符都返回true
	 * 
	 * @param str
	 *            要检查的字符串
	 * @return 如果字符串是null或空格则返回true，有字符时返回false
	 */
	public static boolean isEmpty(String str) {
		// trim() drops every character up to U+0020, so " ", "\t" and "\n" all count as empty.
		return ((str == null) || (str.trim().length() == 0));
	}

	/**
	 * 返回第一个参数，如果第一个参数不为空.否则返回默认字符串.
	 * 
	 * @param str
	 *            the CharSequence to check, may be null
	 * @param defaultStr
	 *            返回的默认字符串
	 * @return the passed in CharSequence, or the default
	 */
	public static String defaultIfEmpty(String str, String defaultStr) {
		// Whitespace also falls back, e.g. defaultIfEmpty("  ", "x") gives "x".
		return isEmpty(str) ? defaultStr : str;
	}

	/**
	 * 返回字符串是否为空
	 * 
	 * @param cs
	 *            字符串
	 * @return 不是null空白字符串则返回为true
	 * @see #isEmpty(String)
	 */
	public static boolean isNotEmpty(String cs) {
		return !isEmpty(cs);
	}

	/**
	 *      
	 *      substringBefore(null, *)      = null
	 *      substringBefore("", *)        = ""
	 *      substringBefore("abc", "a")   = ""
	 *      substringBefore("abcba", "b") = "a"
	 *      substringBefore("abc", "c")   = "ab"
	 *      substringBefore("abc", "d")   = "abc"
	 *      substringBefore("abc", "")    = ""
	 *      substringBefore("abc", null)  = "abc"
	 *  
	 * 获取出现字符串在输入字符串第一次出现的前边第一个字符串
	 * 
	 * @param input
	 *            输入字符串
	 * @param separator
	 *            区分的字符串
	 * @return 当输入字符串为空或分割字符串为null时返回输入字符串，分割字符串为空串时返回""<br>
	 *         当输入字符串没有出现separator字符串返回输入时字符串
	 * @see #substringAfter(String, String)
	 * @see #substringBeforeLast(String, String)
	 * @see #substringAfterLast(String, String)
	 */
	public static String substringBefore(String input, String separator) {
		// Because of isEmpty, a blank input such as "  " comes back as it is, not as "".
		if (isEmpty(input) || (separator == null)) {
			return input;
		}
		if (separator.length() == 0) {
			return EMPTY;
		}
		int pos = input.indexOf(separator);
		if (pos == -1) {
			return input;
		}
		return input.substring(0, pos);
	}

	/**
	 *      
	 *      substringAfter(null, *)      = null
	 *      substringAfter("", *)        = ""
	 *      substringAfter(*, null)      = ""
	 *      substringAfter("abc", "a")   = "bc"
	 *      substringAfter("abcba", "b") = "cba"
	 *      substringAfter("abc", "c")   = ""
	 *      substringAfter("abc", "d")   = ""
	 *      substringAfter("abc", "")    = "abc"
	 *  
	 * 获取出现字符串在输入字符串第一次出现的后一个字符串
	 * 
	 * @param input
	 *            输入字符串
	 * @param separator
	 *            区分的字符串
	 * @return 输入字符串为null返回null，分割字符串为null或者在输入字段中不存在时返回空字符串，其他返回调整后的字符串
	 * @see #substringBefore(String, String)
	 * @see #substringAfterLast(String, String)
	 */
	public static String substringAfter(String input, String separator) {
		if (isEmpty(input)) {
			return input;
		}
		if (separator == null) {
			return EMPTY;
		}
		// Only the first match counts: for "a=b=c" and "=" the result is "b=c".
		int pos = input.indexOf(separator);
		if (pos == -1) {
			return EMPTY;
		}
		return input.substring(pos + separator.length());
	}

	/**
	 *  
	 *      substringBeforeLast(null, *)      = null
	 *      substringBeforeLast("", *)        = ""
	 *      substringBeforeLast("abcba", "b") = "abc"
	 *      substringBeforeLast("abc", "c")   = "ab"
	 *      substringBeforeLast("a", "a")     = ""
	 *      substringBeforeLast("a", "z")     = "a"
	 *  
	 * 获取出现字符串在输入字符串最后一次出现的前边第一个字符串
	 * 
	 * @param input
	 *            输入字符串
	 * @param separator
	 *            分割字符串
	 * @return 输入字符串或者分割字符串为空时返回输入字符串，输入字符串没有分割字符串时返回输入字符串
	 * @see #substringAfterLast(String, String)
	 * @see #substringBefore(String, String)
	 * @see #substringAfter(String, String)
	 */
	public static String substringBeforeLast(String input, String separator) {
		// A whitespace-only separator is treated like a missing one, so ("a b", " ") returns "a b"
		// unchanged.
		if (isEmpty(input) || isEmpty(separator)) {
			return input;
		}
		int pos = input.lastIndexOf(separator);
		if (pos == -1) {
			return input;
		}
		return input.substring(0, pos);
	}

	/**
	 *  
	 *      substringAfterLast(null, *)      = null
	 *      substringAfterLast("", *)        = ""
	 *      substringAfterLast(*, "")        = ""
	 *      substringAfterLast(*, null)      = ""
	 *      substringAfterLast("abc", "a")   = "bc"
	 *      substringAfterLast("abcba", "b") = "a"
	 *      substringAfterLast("abc", "c")   = ""
	 *      substringAfterLast("a", "a")     = ""
	 *      substringAfterLast("a", "z")     = ""
	 *  
	 * 获取出现字符串在输入字符串最后一次出现的后边一个字符串
	 * 
	 * @param str
	 *            输入字符串
	 * @param separator
	 *            分割字符串
	 * @return 输入字符串为null时返回null，输入字符串为空或者为分割字符串或分割字符串为null是返回空字符串，其他情况下返回处理后的字符串
	 * @see #substringAfter(String, String)
	 * @see #substringBeforeLast(String, String)
	 * @see #substringBefore(String, String)
	 */
	public static String substringAfterLast(String str, String separator) {
		if (isEmpty(str)) {
			return str;
		}
		if (isEmpty(separator)) {
			return EMPTY;
		}
		int pos = str.lastIndexOf(separator);
		// The second test catches a separator at the very end, e.g. ("abc", "c"), where pos 2
		// equals 3 - 1, and returns "".
		if ((pos == -1) || (pos == (str.length() - separator.length()))) {
			return EMPTY;
		}
		return str.substring(pos + separator.length());
	}

	/**
	 * 按正则表达式<tt>separator</tt>分割输入字符串<tt>str</tt>，输出结果不包括分割字符串
	 * 
	 * @param str
	 *            输入字符串
	 * @param separator
	 *            分割字符串
	 * @return 在数组中的字符都在<tt>str</tt>中
	 */
	public static String[] split(String str, String separator) {
		// The separator is a regular expression, so "." or "|" must be escaped. Java also drops
		// trailing empty pieces, so "a,b,," gives ["a","b"]; a null str throws.
		return str.split(separator);
	}

	/**
	 * 去除字符串两端的空格将中间的空格替换成下划线
	 * 
	 * @param str
	 *            输入字符串
	 * @return 去掉空格和替换后的字符串
	 */
	public static String replaceSpacesWithUnderscore(String str) {
		// Only the space character is replaced, each one separately, so "a  b" becomes "a__b" and
		// tabs stay; a null str throws.
		return str.trim().replace(" ", "_");
	}

	/**
	 * 替换字符串中所有的指定字符串
	 * 
	 * @param oldString
	 *            原始字符串
	 * @param newString
	 *            要替换的字符串
	 * @param str
	 *            输入字符串
	 * @return String
	 */
	public static String replaceAll(String oldString, String newString,
			String str) {
		// Matching is literal, not regex, and any null argument returns null.
		if (str != null && oldString != null && newString != null) {
			String tmpstr = str;
			StringBuffer strbuff = new StringBuffer("");
			for (;;) {
				// Each pass copies the text before the next match plus newString, then continues
				// after the match. For ("ab", "x", "aabab") it appends "a"+"x", then "x", then the
				// empty rest, giving "axx".
				int pos = tmpstr.indexOf(oldString);
				if (pos == -1) {
					break;
				} else {
					strbuff.append(tmpstr.substring(0, pos) + newString);
					tmpstr = tmpstr.substring(pos + oldString.length());
					pos = tmpstr.indexOf(oldString);
				}
			}
			strbuff.append(tmpstr);
			return strbuff.toString();
		}

		return null;
	}

	 /* 替换html标签符 */
	public static String escapeHtml(String str) {
		if (str == null) {
			return str;
		}
		// Only '<' and '"' are escaped; '>' and '&' pass through, and unescapeHtml reverses just
		// these two.
		str = replaceAll("<", "&lt;", str);
		str = replaceAll("\"", "&quot;", str);
		return str;
	}

	/* 替换html标签符 */
	public static String unescapeHtml(String str) {
		if (str == null) {
			return str;
		}
		str = replaceAll("&lt;", "<", str);
		str = replaceAll("&quot;", "\"", str);
		return str;
	}

	/* 以html的形式显示多行表格内容 */
	public static String escapeHtmlLines(String strValue) {
		if (strValue == null) {
			return strValue;
		}
		// '<' is escaped first so the "<br/>" tags added below are not escaped again.
		strValue = replaceAll("<", "&lt;", strValue);
		strValue = StringUtils
				.replaceAll(" ", "&nbsp;", strValue);
		// "\r\n" must be replaced before "\n"; otherwise a Windows line end would leave a stray
		// "\r" before the tag.
		strValue = replaceAll("\r\n", "<br/>", strValue);
		strValue = replaceAll("\n", "<br/>", strValue);
		strValue = replaceAll("\t", "&nbsp;&nbsp;&nbsp;&nbsp;", strValue);
		return strValue;
	}

	/* 按GBK字节长度截断字符串：英文占一个字节，中文占两个字节，超过maxBytes时截断并追加"..." */
	public static String abbreviateByGbkBytes(String str, int maxBytes) {
		if (str == null) {
			return null;
		}
		if (maxBytes <= 0) {
			return "";
		}
		try {
			// If GBK is unavailable, the exception is ignored and the string is truncated anyway.
			if (str.getBytes("GBK").length <= maxBytes) {
				return str;
			}
		} catch (Exception e) {
		}
		StringBuffer strb = new StringBuffer();
		// Three bytes are reserved for "...": ("abcdef", 5) is 6 bytes long, leaves a budget of 2,
		// keeps "ab" and returns "ab...".
		maxBytes -= 3;
		// 其中英文占一个字符，中文占两个字符
		for (int i = 0; maxBytes > 0; i++) {
			char item = str.charAt(i);
			if (item < 128) {
				maxBytes--;
			} else {
				maxBytes--;
				maxBytes--;
			}
			strb.append(item);
		}
		strb.append("...");
		return strb.toString();
	}

	/* 按字符长度截断字符串，超过maxLength时保留前maxLength-1个字符并追加"..." */
	public static String abbreviate(String str, int maxLength) {
		if (str == null) {
			return null;
		}
		if (maxLength <= 0) {
			str = "";
		} else if (str.length() > maxLength) {
			// The result is maxLength + 2 characters long, e.g. ("abcdef", 4) gives "abc...".
			str = str.substring(0, maxLength - 1);
			str += "...";
		}
		return str;
	}

	/**
	 * 判断输入字符串是否为整数
	 * 
	 * @param value
	 *            输入字符串
	 * @return 是整数返回true，否则返回false
	 */
	public static boolean isInteger(String value) {
		// Allows only an optional sign and digits, with no range check, so "99999999999" matches
		// although it does not fit in an int; a null value throws.
		String regex = "^[-\\+]?[\\d]+$";
		return Pattern.compile(regex).matcher(value).matches();
	}

	/**
	 * 判断输入字符串是否为小数
	 * 
	 * @param value
	 *            输入字符串
	 * @return 是小数返回true，否则返回false
	 */
	public static boolean isDecimal(String value) {
		// Accepts "5", "5.", ".5" and "-1.25"; rejects a lone "." and exponent forms such as
		// "1e3".
		String regex = "^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$";
		return Pattern.compile(regex).matcher(value).matches();
	}

	/**
	 * 判断输入字符串是否为是邮箱地址
	 * 
	 * @param strEmail
	 *            输入字符串
	 * @return 是邮箱地址返回true，否则返回false
	 */
	public static boolean isEmail(String strEmail) {
		// isValidEmail uses the same pattern; a null argument throws.
		String strPattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
		return Pattern.compile(strPattern).matcher(strEmail).matches();
	}

	/**
	 * 判断输入字符串是否全部由中文(全角)字符组成
	 * 
	 * @param str
	 *            输入字符串
	 * @return 全部为中文(全角)字符返回true，否则返回false
	 */
	public static boolean isAllChinese(String str) {
		// matches() needs every character to fall within U+0391 to U+FFE5, and "+" makes an empty
		// string fail.
		Pattern p = Pattern.compile("[\u0391-\uffe5]+$");
		return p.matcher(str).matches();
	}

	/**
	 * 判断输入字符串是否空白为null
	 * 
	 * @param str
	 *            输入字符串
	 * @return null或者是由空格、制表符组成的字符串返回true，否则返回false
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
	
	public static boolean isMobileNumber(String numberstr){
		boolean result = false;
		try {
			// Null or empty input throws from substring, is caught below and gives false;
			// otherwise the input must be "1" followed by ten ASCII digits.
			if (numberstr.substring(0, 1).equals("1")) { // 第一位为1
				if (numberstr != null && numberstr.length() == 11) {
					if (Pattern.compile("^[0123456789]+$").matcher(numberstr)
							.matches())
						result = true;
				}
			}
		} catch (RuntimeException e) {
			result = false;
		}
		return result;
	}

	/**
	 * 超过maxLength时截取前maxLength个字符，hasdot为true时末尾追加省略号；
	 * hasBR为true时将换行替换为&lt;br /&gt;
	 * 
	 * @param str
	 * @param maxLength
	 * @return
	 */
	public static String summarize(String str, int maxLength, Boolean hasBR, Boolean hasdot) {
		// hasBR is unboxed for every non-blank input and hasdot only when truncating, so passing
		// null there throws; a maxLength of 0 or less disables truncation.
		if (isEmpty(str)) {
			return EMPTY;
		}

		// 超过最大长度时截断
		if (maxLength > 0 && str.length() > maxLength) {
			str = str.substring(0, maxLength) + (hasdot ? "…" : "");
		}

		// Replace new lines with <br />
		if (hasBR) {
			// Replacement happens after truncation, so maxLength counts raw characters, not the
			// longer "<br />" text.
			str = str.replace("\n", "<br />");
		}

		return str;
	}
	
	/**
	 * 判断输入字符串是否是邮箱地址
	 * 
	 * @param strEmail
	 *            输入字符串
	 * @return String true为合法，false为不合法
	 */
	public static boolean isValidEmail(String strEmail) {
		String strPattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
		return Pattern.compile(strPattern).matcher(strEmail).matches();
	}
	
	/**
	 * 判断输入字符串是否是合法用户名，由中文、数字、字母组成，长度位3-20
	 * 
	 * @param strUserName
	 *            输入字符串
	 * @return String true为合法，false为不合法
	 */
	public static boolean isValidUsername(String strUserName) {
		// Needs 3 to 20 characters, each from one of the two listed ranges or an ASCII letter or
		// digit; underscores and spaces fail.
		String strPattern = "^([\u4E00-\uFA29]|[\uE7C7-\uE7F3]|[a-zA-Z0-9]){3,20}$";
		return Pattern.compile(strPattern).matcher(strUserName).matches();
	}
	
	// ****************************
	// The following methods are suitable to convert the defined type
	// ****************************

	/**
	 * 当字符串为空或者转型失败是返回定义的整形变量否则返回转型的值
	 * 
	 * @param strIntVal
	 *            输入字符串
	 * @param defIntVal
	 *            定义的整型变量
	 * @return 字符串为空或者转型失败是返回定义的整形变量否则返回转型的值
	 */
	public static int parseIntOrDefault(String strIntVal, int defIntVal) {
		int IntVal = defIntVal;
		try {
			// parseInt does not trim, so " 12" and "12x" both give the default, as do null and
			// out-of-range values.
			IntVal = Integer.parseInt(strIntVal);
		} catch (Exception e) {
		}
		return IntVal;
	}

	/**
	 * 当字符串为空或者转型失败是返回定义的浮点型变量否则返回转型的值
	 * 
	 * @param strDoubleVal
	 *            输入字符串
	 * @param defDoubleVal
	 *            定义的浮点型变量
	 * @return 字符串为空或者转型失败是返回定义的浮点型变量否则返回转型的值
	 */
	public static double parseDoubleOrDefault(String strDoubleVal,
			double defDoubleVal) {
		double DoubleVal = defDoubleVal;
		try {
			// Unlike parseInt, Double.parseDouble trims whitespace and accepts forms such as "1e3"
			// and "NaN".
			DoubleVal = Double.parseDouble(strDoubleVal);
		} catch (Exception e) {
		}
		return DoubleVal;
	}

	/**
	 * 对象是否为整形数据，转型失败则返回定义的整型类型
	 * 
	 * @param val
	 *            输入对象
	 * @param defVal
	 *            定义的整型变量
	 * @return 是整形则返回该值，否则返回定义的整型数据
	 */
	public static int toIntOrDefault(Object val, int defVal) {
		try {
			// Goes through toString(), so a Double 3.0 becomes "3.0", fails to parse and gives
			// defVal; null also gives defVal.
			defVal = Integer.parseInt(val.toString());
		} catch (Exception e) {
		}
		return defVal;
	}

	/**
	 * 返回输入对象字符串
	 * 
	 * @param val
	 *            输入对象
	 * @return 是null返回空字符串，否则返回输入对象的字符串表示
	 */
	public static String toStringOrEmpty(Object val) {
		if (val == null) {
			return "";
		}
		return val.toString();
	}
}
