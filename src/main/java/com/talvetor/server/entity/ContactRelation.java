/*
 * Fixed set of relation kinds, each constant overriding getLabel for its display text and getCode
 * for its integer code from 1 to 5; fromCode maps an integer back to a constant.
 */
package com.talvetor.server.entity;

public enum ContactRelation {
	SELF {
		@Override
		public String getLabel() {
			return "本人";
		}

		@Override
		public int getCode() {
			return 1;
		}

	},
	FAMILY {
		@Override
		public String getLabel() {
			return "家人";
		}

		@Override
		public int getCode() {
			return 2;
		}

	},
	FRIEND {
		@Override
		public String getLabel() {
			return "朋友";
		}

		@Override
		public int getCode() {
			return 3;
		}

	},
	RELATIVES {
		@Override
		public String getLabel() {
			return "亲属";
		}

		@Override
		public int getCode() {
			return 4;
		}

	},
	OTHER {
		@Override
		public String getLabel() {
			return "其他";
		}

		@Override
		public int getCode() {
			return 5;
		}

	};

	public abstract String getLabel();
	public abstract int getCode();

	/**
	 * Falls back to OTHER for any code outside 1 to 4, so fromCode(0) and fromCode(9) both give
	 * OTHER, while fromCode(c.getCode()) returns c for each constant.
	 */
	public static ContactRelation fromCode(int code) {
		ContactRelation r = OTHER;
		switch (code) {
		case 1:
			r = SELF;
			break;
		case 2:
			r = FAMILY;
			break;
		case 3:
			r = FRIEND;
			break;
		case 4:
			r = RELATIVES;
			break;
		case 5:
			r = OTHER;
			break;
		default:
			r = OTHER;
			break;
		}
		return r;
	}
}
