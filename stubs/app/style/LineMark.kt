// Stand-in name for Compose text's TextDecoration (textstyle.DecorationValue) as called under app.style.LineMark.
package app.style

typealias LineMark = textstyle.DecorationValue
