/*
 * Defines the payloads for attribution and ad-revenue reporting: a sealed base class whose
 * constructor fills device and app metadata from defaults, and data-class subtypes that add
 * per-event fields. Each property carries a FieldKey annotation that pairs it with a key string.
 * Every subtype calls BaseEvent() with no arguments, so each base value is taken at construction
 * from the device, the clock or a decoder call, and a caller cannot set it. Each subtype overrides
 * equals, hashCode and toString by hand over its own constructor properties only, so base metadata
 * never affects comparison. Two nested sealed groups hold variants with identical shapes that
 * differ only by class.
 */
package app.attribution

import android.os.Build
import serialization.FieldKey
import util.StringDecoder
import java.util.UUID

// Device and app metadata shared by every event; each value defaults to the current device's.
sealed class BaseEvent(
	@FieldKey("istanbul")
	val logId: String = UUID.randomUUID().toString(),
	@FieldKey("bloom")
	val gaid: String = DeviceIds.gaid,
	@FieldKey("canister")
	val bundleId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
	@FieldKey("hypnosis")
	val systemLanguage: String = getLanguage(),
	@FieldKey("midweek")
	val osVersion: String = Build.VERSION.RELEASE,
	@FieldKey("cetera")
	val deviceModel: String = Build.MODEL,
	@FieldKey("commend")
	val distinctId: String = DeviceIds.androidId(),
	@FieldKey("stooge")
	val operator: String = getSimOperator(),
	@FieldKey("figurate")
	val os: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
	@FieldKey("boor")
	val appVersion: String = getVersionName(),
	@FieldKey("couple")
	val clientTs: String = System.currentTimeMillis().toString(),
	@FieldKey("emmett")
	val androidId: String = DeviceIds.androidId(),
	@FieldKey("orbital")
	val manufacturer: String = Build.MANUFACTURER
) {

	/**
	 * Carries one ad impression's revenue data; eventName and currency fall back to decoded
	 * defaults, while the eCPM and the four ad identifiers must always be passed in.
	 */
	data class AdRevenueEvent(
		@FieldKey("sardinia")
		val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
		@FieldKey("mung")
		val adPreEcpm: Double,
		@FieldKey("jesus")
		val currency: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
		@FieldKey("raytheon")
		val adNetwork: String,
		@FieldKey("bemadden")
		val adSourceClient: String,
		@FieldKey("confide")
		val adCodeId: String,
		@FieldKey("travis")
		val adPosId: String,
		@FieldKey("bobbie")
		val adFormat: String
	) : BaseEvent() {

		/**
		 * Compares the eight constructor properties only; logId and clientTs are new for each
		 * instance but ignored, so two events built at different moments from the same ad data are
		 * equal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			} else if (other !is AdRevenueEvent) {
				return false
			}
			// Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from
			// -0.0, which keeps equals consistent with java.lang.Double.hashCode below.
			return this.eventName == other.eventName
					&& java.lang.Double.compare(this.adPreEcpm, other.adPreEcpm) == 0
					&& this.currency == other.currency
					&& this.adNetwork == other.adNetwork
					&& this.adSourceClient == other.adSourceClient
					&& this.adCodeId == other.adCodeId
					&& this.adPosId == other.adPosId
					&& this.adFormat == other.adFormat
		}

		/**
		 * Folds the same eight properties in declaration order with the usual multiplier 31,
		 * matching equals so that equal events hash alike; Int overflow wraps silently, which is
		 * harmless for hashing.
		 */
		override fun hashCode(): Int = ((((((31 * this.eventName.hashCode()
				+ java.lang.Double.hashCode(this.adPreEcpm)) * 31
				+ this.currency.hashCode()) * 31 + this.adNetwork.hashCode()) * 31
				+ this.adSourceClient.hashCode()) * 31 + this.adCodeId.hashCode())
				* 31 + this.adPosId.hashCode()) * 31 + this.adFormat.hashCode()

		/**
		 * Alternates decoded label strings with each property in declaration order and closes with
		 * a literal parenthesis; adPreEcpm is printed with Double's default formatting, so it may
		 * appear in forms such as 1.0E-4.
		 */
		override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}" +
				"${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.adPreEcpm}" +
				"${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.currency}" +
				"${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.adNetwork}" +
				"${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.adSourceClient}" +
				"${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.adCodeId}" +
				"${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.adPosId}" +
				"${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.adFormat})"
	}

	/**
	 * Eight variants with the same two fields; because each equals checks its own exact class,
	 * variants with equal fields never compare equal across classes, and a when over TaggedEvent
	 * must name all eight to be exhaustive.
	 */
	sealed class TaggedEvent : BaseEvent() {

		/**
		 * Only tag has to be supplied; both properties reuse keys shared with the other variants,
		 * so on its own the key set does not tell the variants apart.
		 */
		data class TaggedEventA(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			/**
			 * Identity short-cut first, then the exact-class check, then field comparison; base
			 * metadata is skipped as in every other subtype.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventA) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			/**
			 * Example: eventName "a" (hash 97) and tag "b" (hash 98) give 97 * 31 + 98 = 3105;
			 * every variant computes the same value for the same fields, so TaggedEventA and
			 * TaggedEventB built alike collide in a hash set but are both kept because equals
			 * rejects the pair.
			 */
			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			/**
			 * Prints a decoded label, the name, a second label and the tag, then the closing
			 * parenthesis.
			 */
			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}

		/**
		 * Same shape and keys as TaggedEventA; only the class identity differs.
		 */
		data class TaggedEventB(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventB) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			/**
			 * Same formula as the other variants, so hashing alone cannot separate them.
			 */
			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}

		data class TaggedEventC(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventC) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}

		data class TaggedEventD(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventD) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}

		data class TaggedEventE(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventE) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}

		data class TaggedEventF(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventF) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}

		data class TaggedEventG(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventG) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}

		/**
		 * Last of the eight identical variants; adding a ninth means repeating all three
		 * overrides, or equality falls back to the data-class defaults.
		 */
		data class TaggedEventH(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			@FieldKey("demark|t")
			val tag: String
		) : TaggedEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is TaggedEventH) {
					return false
				}
				return this.eventName == other.eventName
						&& this.tag == other.tag
			}

			override fun hashCode(): Int = this.eventName.hashCode() * 31 + this.tag.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag})"
		}
	}

	/**
	 * Nests an InstallAttribution under a single key; this class adds no event name of its own.
	 */
	data class WrapperEvent(
		@FieldKey("abate")
		val child: InstallAttribution
	) : BaseEvent() {

		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			} else if (other !is WrapperEvent) {
				return false
			}
			// Equality and the hash below delegate entirely to the child's own equals and
			// hashCode, so they behave however that type defines them.
			return this.child == other.child
		}

		override fun hashCode(): Int = this.child.hashCode()

		/**
		 * Output embeds the child's own toString after one decoded label.
		 */
		override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.child})"
	}

	/**
	 * Adds three tag values under three separate keys; all three must be supplied, while eventName
	 * falls back to its decoded default.
	 */
	data class MultiFieldEvent(
		@FieldKey("sardinia")
		val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
		@FieldKey("demark|t")
		val tag1: String,
		@FieldKey("demark|t2")
		val tag2: String,
		@FieldKey("demark|t3")
		val tag3: String
	) : BaseEvent() {

		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			} else if (other !is MultiFieldEvent) {
				return false
			}
			// Tags are compared in declaration order, and base metadata is ignored.
			return this.eventName == other.eventName
					&& this.tag1 == other.tag1
					&& this.tag2 == other.tag2
					&& this.tag3 == other.tag3
		}

		/**
		 * Expands to 31^3*h0 + 31^2*h1 + 31*h2 + h3; for component hashes 1, 2, 3, 4 the nesting
		 * gives 31*1+2 = 33, 31*33+3 = 1026, 31*1026+4 = 31810.
		 */
		override fun hashCode(): Int = 31 * (31 * (31 * this.eventName.hashCode() + this.tag1.hashCode()) + this.tag2.hashCode()) + this.tag3.hashCode()

		override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag1}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag2}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.tag3})"
	}

	/**
	 * Four variants carrying only eventName, which has a default, so each can be built with no
	 * arguments; two instances of one variant built that way are equal whatever their logId or
	 * timestamp.
	 */
	sealed class SingleFieldEvent : BaseEvent() {

		/**
		 * Everything it sends beyond the name comes from the base defaults.
		 */
		data class SingleFieldEventA(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		) : SingleFieldEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is SingleFieldEventA) {
					return false
				}
				return this.eventName == other.eventName
			}

			/**
			 * The hash is just the name's hash; e.g. two SingleFieldEventA with the same name
			 * share a bucket and are equal, while a SingleFieldEventB with that name shares the
			 * bucket but is not equal.
			 */
			override fun hashCode(): Int = this.eventName.hashCode()

			/**
			 * One decoded label, the name, then the closing parenthesis.
			 */
			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName})"
		}

		data class SingleFieldEventB(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		) : SingleFieldEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is SingleFieldEventB) {
					return false
				}
				return this.eventName == other.eventName
			}

			override fun hashCode(): Int = this.eventName.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName})"
		}

		/**
		 * Same shape as A and B; only the class identity and the exact-class check in equals
		 * separate it.
		 */
		data class SingleFieldEventC(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		) : SingleFieldEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is SingleFieldEventC) {
					return false
				}
				return this.eventName == other.eventName
			}

			override fun hashCode(): Int = this.eventName.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName})"
		}

		/**
		 * Last variant of the group; a when over SingleFieldEvent must name all four to stay
		 * exhaustive.
		 */
		data class SingleFieldEventD(
			@FieldKey("sardinia")
			val eventName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
		) : SingleFieldEvent() {

			override fun equals(other: Any?): Boolean {
				if (this === other) {
					return true
				} else if (other !is SingleFieldEventD) {
					return false
				}
				// Returns false for any other SingleFieldEvent variant even when the names match.
				return this.eventName == other.eventName
			}

			override fun hashCode(): Int = this.eventName.hashCode()

			override fun toString(): String = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${this.eventName})"
		}
	}
}
